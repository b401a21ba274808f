/*
 * Moves a checkout's answer or error onto mainThread, where it becomes a CheckoutFinished or
 * CheckoutFailed action handed to dispatcher.
 */
package actions

import app.dispatch.DispatchExecutor
import entity.PaymentError
import net.norsarix.PromiseException

/**
 * Takes a checkout's outcome on the main thread (kind 0): an answer goes to the result callback
 * and ends the running payment in the store; an error fails it there.
 */
class CheckoutListener(
    private val dispatcher: (Any?) -> Unit,
    private val resultCallback: (Any?) -> Unit,
    private val kind: Int,
) {
    private val mainThread = DispatchExecutor(1)

    fun onCheckout(result: Any?) {
        mainThread.execute {
            // Both steps run in the same posted task, and the result callback runs before the
            // store sees CheckoutFinished.
            resultCallback(result)
            dispatcher(CheckoutFinished(result))
        }
    }

    fun onError(error: PromiseException) {
        mainThread.execute {
            // When the exception has no message, its toString text is used instead.
            dispatcher(CheckoutFailed(PaymentError(error.message ?: error.toString())))
        }
    }
}
