// Stands in for kotlin-reflect's ReflectJavaArrayType.
package app.reflect.runtime

import app.reflect.javamodel.JavaArrayTypeModel
import app.reflect.javamodel.JavaTypeModel
import java.lang.reflect.GenericArrayType
import java.lang.reflect.Type

class ReflectArrayTypeModel(val reflectType: Type) : JavaArrayTypeModel {
    /**
     * A non-array Class is not rejected here, unlike kotlin-reflect, which throws.
     */
    val componentType: JavaTypeModel = ReflectTypes.of(
        when (reflectType) {
            is GenericArrayType -> reflectType.genericComponentType
            is Class<*> -> reflectType.componentType
            else -> throw IllegalArgumentException("Not an array type (${reflectType.javaClass}): $reflectType")
        }
    )
}
