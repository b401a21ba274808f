/*
 * Defers the work until invoke, then asks the eraser in the resolver's third slot for the
 * parameter's erased upper bound, passing whether the class type is raw. The attributes get the
 * head's class default type, or null when the head's declaration is not a class.
 */
package app.reflect.typeresolve

import app.pay.PaymentHub
import app.reflect.descriptors.ClassModel
import app.reflect.descriptors.TypeParameterModel
import app.reflect.runtime.ReflectClassTypeModel
import app.reflect.types.TypeHead
import app.reflect.types.TypeTerm

/**
 * The erased upper bound of one type parameter of a raw or argument-less Java class type, asked of
 * the eraser held by a Java type resolver (type 26).
 */
class ErasedBoundSupplier(
    private val resolver: PaymentHub,
    private val parameter: TypeParameterModel,
    private val classType: ReflectClassTypeModel,
    private val attributes: TypeUsageAttributes,
    private val head: TypeHead,
) : Function0<TypeTerm> {
    override fun invoke(): TypeTerm = (resolver.third as PaymentHub).erasedUpperBound(
        parameter,
        classType.isRaw(),
        attributes.withDefaultType((head.declaration as? ClassModel)?.defaultType()),
    )
}
