package ui.cardinput

/** No user is loaded. */
object PaymentStateEmpty : PaymentState
