package state

import app.payment.ApiError

/** The card binding in progress, and its error once it failed. */
data class BindingState(val error: ApiError? = null)
