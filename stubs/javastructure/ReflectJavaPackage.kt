// Stands in for kotlin-reflect's ReflectJavaPackage: a Java package seen through reflection.
package javastructure

import app.reflect.names.FqNameModel

class ReflectJavaPackage(@JvmField val fqName: FqNameModel) {
    override fun equals(other: Any?): Boolean = other is ReflectJavaPackage && other.fqName == fqName

    override fun hashCode(): Int = fqName.hashCode()

    override fun toString(): String = "package " + fqName
}
