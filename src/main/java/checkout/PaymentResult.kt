/*
 * Success and Cancelled are single shared objects, while each Failure is a new instance carrying a
 * possibly null message.
 */
package checkout

import java.io.Serializable

/**
 * The outcome of a checkout: paid, cancelled by the user, or failed with the backend's message.
 */
sealed class PaymentResult : Serializable {
    object Success : PaymentResult()

    object Cancelled : PaymentResult()

    class Failure(val message: String?) : PaymentResult()
}
