// Stands in for kotlin-reflect's ReflectJavaTypeParameter.
package app.reflect.runtime

import java.lang.reflect.TypeVariable

class ReflectTypeParameterModel(val typeVariable: TypeVariable<*>) {
    override fun equals(other: Any?): Boolean = other is ReflectTypeParameterModel && other.typeVariable == typeVariable

    override fun hashCode(): Int = typeVariable.hashCode()
}
