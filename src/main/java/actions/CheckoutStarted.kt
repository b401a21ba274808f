package actions

import tuples.Holder

/** A checkout request with the selected card id and the sheet has been sent. */
data class CheckoutStarted(val request: Holder)
