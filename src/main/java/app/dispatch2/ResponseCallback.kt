/*
 * Receives an async payment response and posts an action to api.callbacks that delivers it to the
 * callback. Even kinds 0 to 6 cast the response to a specific type and wrap it in ResponseAction,
 * whose first argument is kind divided by two. Kind 8 posts a CompletionAction. Every other kind
 * treats the response as a PromiseException and routes it through onError.
 */
package app.dispatch2

import app.payment.CardStatusResponse
import app.payment.PaymentDataResponse
import app.payment.PaymentMethodResponse
import app.payment.StatusOnlyResponse
import app.payment.StatusWithDetails
import app.tasks.CompletionAction
import net.norsarix.PromiseException

class ResponseCallback(

    val api: PaymentsApi,

    val callback: (Any?) -> Any?,

    val kind: Int,
) : (Any?) -> Unit {

    /**
     * Odd kinds 1, 3, 5 and 7 become ErrorAction kinds 0 to 3, which yield plain error details.
     * Every other kind uses the two-argument ErrorAction, which maps API subcodes.
     */
    fun onError(error: PromiseException) {
        when (kind) {
            1 -> api.callbacks.post(ErrorAction(callback, error, 0))
            3 -> api.callbacks.post(ErrorAction(callback, error, 1))
            5 -> api.callbacks.post(ErrorAction(callback, error, 2))
            7 -> api.callbacks.post(ErrorAction(callback, error, 3))
            else -> api.callbacks.post(ErrorAction(error, callback))
        }
    }

    override fun invoke(response: Any?) {
        when (kind) {
            0 -> {
                // The cast throws ClassCastException if the response is not of the type this kind
                // expects.
                val paymentMethodResponse = response as PaymentMethodResponse
                api.callbacks.post(ResponseAction(0, callback, paymentMethodResponse))
            }
            2 -> {
                val paymentDataResponse = response as PaymentDataResponse
                api.callbacks.post(ResponseAction(1, callback, paymentDataResponse))
            }
            4 -> {
                val statusWithDetails = response as StatusWithDetails
                api.callbacks.post(ResponseAction(2, callback, statusWithDetails))
            }
            6 -> {
                val cardStatusResponse = response as CardStatusResponse
                api.callbacks.post(ResponseAction(3, callback, cardStatusResponse))
            }
            8 -> {
                // The response is only checked for type here; CompletionAction gets just the
                // callback and the constant 4.
                response as StatusOnlyResponse
                api.callbacks.post(CompletionAction(callback, 4))
            }
            else -> onError(response as PromiseException)
        }
    }
}
