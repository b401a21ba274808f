// Stands in for kotlin-reflect's JavaTypeAttributes: how a Java type is used (usage 1 SUPERTYPE, 2 COMMON; flexibility 1 INFLEXIBLE, 2 UPPER, 3 LOWER).
package app.reflect.typeresolve

import app.reflect.descriptors.TypeParameterModel
import app.reflect.types.SimpleTypeTerm

data class TypeUsageAttributes(
    val usage: Int,
    val flexibility: Int,
    val forAnnotationParameter: Boolean,
    val visitedParameters: Set<TypeParameterModel>?,
    val defaultType: SimpleTypeTerm?,
) {
    fun withFlexibility(flexibility: Int): TypeUsageAttributes = copy(flexibility = flexibility)

    fun withDefaultType(type: SimpleTypeTerm?): TypeUsageAttributes = copy(defaultType = type)

    fun withNewVisitedParameter(parameter: TypeParameterModel): TypeUsageAttributes =
        copy(visitedParameters = (visitedParameters ?: emptySet()) + parameter)
}
