/*
 * One class serves both branches of a checkout result, chosen by kind. Any kind other than 0 is
 * treated as the error branch, and invoke always returns Unit.
 */
package checkout

import actions.CheckoutListener
import net.norsarix.PromiseException

/**
 * Hands a checkout's outcome on to its listener: kind 0 the backend's answer, kind 1 the error.
 */
class CheckoutCallback(
    val service: CheckoutService,
    private val listener: CheckoutListener,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> listener.onCheckout(value)
            else -> listener.onError(value as PromiseException)
        }
        return Unit
    }
}
