// Stands in for kotlin-reflect's LazyJavaPackageScope: the member scope of a Java package fragment.
package lazyjava

import javastructure.ReflectJavaPackage

class LazyPackageScope(@JvmField val jPackage: ReflectJavaPackage, @JvmField val ownerPackage: LazyPackageFragment) {
    override fun toString(): String = "scope of " + ownerPackage.fqName
}
