/*
 * Replaces the parameters of raw types with arguments derived from their erased bounds.
 * projectionFor runs its checks in a fixed order, and simpleOf unwraps lazy and flexible types to
 * the simple type whose head is inspected.
 */
package app.reflect.typeresolve

import app.pay.PaymentHub
import app.reflect.descriptors.TypeParameterModel
import app.reflect.types.FlexibleTypeTerm
import app.reflect.types.LazyTypeTerm
import app.reflect.types.SimpleTypeTerm
import app.reflect.types.TypeArgument
import app.reflect.types.TypeTerm
import app.reflect.types.TypeVariance

/**
 * Substitution of raw Java types: every type parameter becomes its erased upper bound, computed by
 * the given eraser (a type-27 holder), or by a new one over this substitution.
 */
class RawSubstitution(eraser: PaymentHub?) {
    /**
     * When no eraser is given, a new one is made over this substitution, so the two refer to each
     * other.
     */
    @JvmField
    val eraser: PaymentHub = eraser ?: PaymentHub(this)

    companion object {
        /**
         * The argument that stands for `parameter` in a raw type: the erased bound itself for a
         * lower bound; otherwise `Nothing` for an `in` parameter, `out` the bound when it is generic,
         * and a star projection when it is not.
         */
        @JvmStatic
        fun projectionFor(parameter: TypeParameterModel, attributes: TypeUsageAttributes, erasedUpperBound: TypeTerm): TypeArgument {
            // Flexibility 3 is checked first, so it wins even for an in parameter.
            if (attributes.flexibility == 3) {
                return TypeArgument(erasedUpperBound, TypeVariance.INVARIANT)
            }
            if (parameter.variance() == TypeVariance.IN_VARIANCE) {
                return TypeArgument(parameter.builtIns.nothingType(), TypeVariance.INVARIANT)
            }
            // A bound of List<Any?> has a type parameter and gives out List<Any?>; a bound of
            // String has none and falls through to the star projection.
            if (simpleOf(erasedUpperBound).head().parameters.isNotEmpty()) {
                return TypeArgument(erasedUpperBound, TypeVariance.OUT_VARIANCE)
            }
            return TypeResolveUtils.starProjectionOf(parameter, attributes)
        }

        private fun simpleOf(type: TypeTerm): SimpleTypeTerm = when (type) {
            is LazyTypeTerm -> simpleOf(type.value)
            is FlexibleTypeTerm -> type.lowerBound
            else -> type as SimpleTypeTerm
        }
    }
}
