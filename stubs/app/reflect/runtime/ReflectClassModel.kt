// Stands in for kotlin-reflect's ReflectJavaClass.
package app.reflect.runtime

import app.reflect.javamodel.JavaClassModel
import app.reflect.names.FqNameModel

class ReflectClassModel(val klass: Class<*>) : JavaClassModel {
    fun fqName(): FqNameModel? = klass.canonicalName?.let { FqNameModel(it) }

    override fun equals(other: Any?): Boolean = other is ReflectClassModel && other.klass == klass

    override fun hashCode(): Int = klass.hashCode()
}
