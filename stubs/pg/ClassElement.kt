// Stands in for kotlin-reflect's ReflectJavaClass: a Java class of the model, read from a loaded Class.
package pg

import hh.FqName
import yg.JavaClassType

class ClassElement(@JvmField val klass: Class<*>) : JavaClassType {
    fun qualifiedName(): FqName = FqName(klass.name.replace('$', '.'))

    override fun equals(other: Any?): Boolean = other is ClassElement && other.klass == klass

    override fun hashCode(): Int = klass.hashCode()
}
