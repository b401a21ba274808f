// Stands in for kotlin-reflect's ReflectJavaType.Factory: the Java model of a java.lang.reflect.Type.
package app.reflect.runtime

import app.reflect.javamodel.JavaTypeModel
import java.lang.reflect.GenericArrayType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType

object ReflectTypes {
    @JvmStatic
    fun of(type: Type): JavaTypeModel = when {
        type is Class<*> && type.isPrimitive -> ReflectPrimitiveTypeModel(type)
        type is GenericArrayType || type is Class<*> && type.isArray -> ReflectArrayTypeModel(type)
        type is WildcardType -> ReflectWildcardTypeModel(type)
        else -> ReflectClassTypeModel(type)
    }
}
