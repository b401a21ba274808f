package state

import entity.PaymentError

/**
 * The running payment: its request once sent, and its error once failed.
 */
data class PaymentProgress(val request: Any?, val error: PaymentError? = null)
