// Stands in for kotlin-reflect's ReflectJavaClass.
package app.reflect.runtime

import app.reflect.javamodel.JavaClassModel
import app.reflect.names.FqNameModel

class ReflectClassModel(val klass: Class<*>) : JavaClassModel {
    fun fqName(): FqNameModel? = klass.canonicalName?.let { FqNameModel(it) }

    fun isRecord(): Boolean = klass.superclass?.name == "java.lang.Record"

    /** The record's components in declaration order; none for a class that is no record. */
    fun recordComponents(): List<ReflectRecordComponentModel> {
        val components = runCatching {
            Class::class.java.getMethod("getRecordComponents").invoke(klass) as Array<*>?
        }.getOrNull() ?: return emptyList()
        return components.map { ReflectRecordComponentModel(it!!) }
    }

    fun isAnnotationType(): Boolean = klass.isAnnotation

    /** The declared methods, less synthetic ones and an enum's values() and valueOf(String). */
    fun methods(): List<ReflectMethodModel> = klass.declaredMethods
        .filter { method ->
            !method.isSynthetic && !(klass.isEnum && when (method.name) {
                "values" -> method.parameterTypes.isEmpty()
                "valueOf" -> method.parameterTypes.contentEquals(arrayOf(String::class.java))
                else -> false
            })
        }
        .map { ReflectMethodModel(it) }

    override fun equals(other: Any?): Boolean = other is ReflectClassModel && other.klass == klass

    override fun hashCode(): Int = klass.hashCode()
}
