package actions

/** The backend answered the checkout request. */
data class CheckoutFinished(val result: Any?)
