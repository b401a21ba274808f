/*
 * Creates a new error type on every call. The message includes the eraser's toString.
 */
package app.lambdas.init

import app.pay.PaymentHub
import app.reflect.types.ErrorTypes

/**
 * The error type an upper-bound eraser (type-27 holder) falls back to (kind 29).
 */
class ErasureErrorType(private val eraser: PaymentHub, private val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? = ErrorTypes.createErrorType("Can't compute erased upper bound of type parameter `$eraser`")
}
