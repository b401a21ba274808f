// Stands in for kotlin-reflect's ReflectJavaConstructor: a Java constructor read by reflection.
package app.reflect.runtime

import java.lang.reflect.AnnotatedElement
import java.lang.reflect.Constructor
import java.lang.reflect.Type

/**
 * valueParameters never names a parameter; kotlin-reflect reads the names a class file keeps.
 */
class ReflectConstructorModel(val member: Constructor<*>) : AnnotatedElement by member {
    val typeParameters: List<ReflectTypeParameterModel>
        get() = member.typeParameters.map { ReflectTypeParameterModel(it) }

    /**
     * One parameter per type, with the annotations at the same index; only the last one of a
     * varargs member is a vararg.
     */
    fun valueParameters(
        parameterTypes: Array<Type>,
        parameterAnnotations: Array<Array<Annotation>>,
        isVararg: Boolean,
    ): List<ReflectValueParameterModel> = parameterTypes.mapIndexed { index, type ->
        ReflectValueParameterModel(
            ReflectTypes.of(type),
            parameterAnnotations[index],
            null,
            isVararg && index == parameterTypes.lastIndex,
        )
    }
}
