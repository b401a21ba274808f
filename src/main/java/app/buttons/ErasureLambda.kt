/*
 * The key destructures into a type parameter, a raw flag and usage attributes. Only the first
 * upper bound decides the result. When the bound is another parameter, the eraser is called again
 * with the current parameter added to the visited set, which records the chain of parameters
 * already on the path.
 */
package app.buttons

import app.pay.PaymentHub
import app.reflect.descriptors.ClassModel
import app.reflect.descriptors.TypeParameterModel
import app.reflect.typeresolve.ErasureKey
import app.reflect.typeresolve.TypeResolveUtils
import app.reflect.typeresolve.TypeUsageAttributes
import app.reflect.types.SimpleTypeTerm
import app.reflect.types.TypeTerm

/**
 * Computes the erased upper bound of a type parameter for an upper-bound eraser (type-27 holder,
 * kind 23). A parameter bounded by a class gets that class with star arguments; one bounded by
 * another parameter gets that parameter's erasure. A parameter met again on the way gets the
 * default type with star arguments, or the eraser's error type.
 */
class ErasureLambda(private val eraser: PaymentHub, private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(key: Any?): Any? {
        val (typeParameter, isRaw, typeAttr) = key as ErasureKey
        val visited = typeAttr.visitedParameters
        // A parameter that is already on the path ends the walk here. This stops a chain of bounds
        // that leads back to it from recursing without end.
        if (visited != null && typeParameter in visited) {
            return defaultType(typeAttr)
        }
        // first() needs at least one upper bound, and that bound must be a SimpleTypeTerm.
        val firstUpperBound = typeParameter.upperBounds.first() as SimpleTypeTerm
        val declaration = firstUpperBound.head().declaration
        // A class bound such as T : List<String> erases to List<*>. The class head is kept, and
        // every argument is replaced by a star projection.
        if (declaration is ClassModel) {
            return withStarArguments(firstUpperBound, typeAttr)
        }
        // A parameter bound such as T : U takes U's erasure, and T is recorded as visited for the
        // nested call.
        return eraser.erasedUpperBound(
            declaration as TypeParameterModel,
            isRaw,
            typeAttr.withNewVisitedParameter(typeParameter),
        )
    }

    private fun defaultType(typeAttr: TypeUsageAttributes): TypeTerm {
        // If the attributes have no default type, the eraser's error type held in second is
        // returned. Being a Lazy, it is computed on first use and then reused.
        val defaultType = typeAttr.defaultType ?: return (eraser.second as Lazy<*>).value as TypeTerm
        return withStarArguments(defaultType, typeAttr)
    }

    /**
     * The annotations and nullability of the type are kept, so a nullable bound stays nullable.
     * One star is produced for each declared parameter of the head.
     */
    private fun withStarArguments(type: SimpleTypeTerm, typeAttr: TypeUsageAttributes): SimpleTypeTerm = SimpleTypeTerm(
        type.annotations,
        type.head(),
        type.head().parameters.map { TypeResolveUtils.starProjectionOf(it, typeAttr) },
        type.isNullable,
    )
}
