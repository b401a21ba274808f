package actions

import entity.PaymentError

/** The checkout request failed. */
data class CheckoutFailed(val error: PaymentError)
