// Stands in for kotlin-reflect's ReflectJavaClassifierType: a use of a class or type variable, with its arguments.
package app.reflect.runtime

import app.reflect.javamodel.JavaClassTypeModel
import app.reflect.javamodel.JavaTypeModel
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable

class ReflectClassTypeModel(val reflectType: Type) : JavaClassTypeModel {
    val classifier: Any? = when (reflectType) {
        is Class<*> -> ReflectClassModel(reflectType)
        is TypeVariable<*> -> ReflectTypeParameterModel(reflectType)
        is ParameterizedType -> ReflectClassModel(reflectType.rawType as Class<*>)
        else -> throw IllegalStateException("Not a classifier type (${reflectType.javaClass}): $reflectType")
    }

    /** A generic class used without arguments. */
    fun isRaw(): Boolean = reflectType is Class<*> && reflectType.typeParameters.isNotEmpty()

    /**
     * Only this level's arguments; kotlin-reflect also adds those of enclosing parameterized owner
     * types.
     */
    fun typeArguments(): List<JavaTypeModel> =
        (reflectType as? ParameterizedType)?.actualTypeArguments?.map { ReflectTypes.of(it) } ?: emptyList()
}
