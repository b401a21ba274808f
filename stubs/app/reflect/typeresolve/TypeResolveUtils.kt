// Stands in for kotlin-reflect's JavaTypeResolverKt helpers.
package app.reflect.typeresolve

import app.reflect.descriptors.TypeParameterModel
import app.reflect.names.FqNameModel
import app.reflect.types.TypeArgument
import app.reflect.types.TypeVariance

object TypeResolveUtils {
    @JvmField
    val classFqName = FqNameModel("java.lang.Class")

    /**
     * Attributes of a Java type used as `usage`. `defaults` bit 1 leaves `forAnnotationParameter`
     * false and bit 2 leaves `upperBoundOf` null, whatever is passed for them.
     */
    @JvmStatic
    fun attributes(
        usage: Int,
        forAnnotationParameter: Boolean,
        upperBoundOf: TypeParameterModel?,
        defaults: Int,
    ): TypeUsageAttributes {
        val bound = if (defaults and 2 != 0) null else upperBoundOf
        return TypeUsageAttributes(
            usage,
            1,
            if (defaults and 1 != 0) false else forAnnotationParameter,
            bound?.let { setOf(it) },
            null,
        )
    }

    /**
     * `*` for the parameter, carried as an `out` projection of its first upper bound.
     */
    @JvmStatic
    fun starProjectionOf(parameter: TypeParameterModel, attributes: TypeUsageAttributes): TypeArgument =
        TypeArgument(parameter.upperBounds.first(), TypeVariance.OUT_VARIANCE, true)
}
