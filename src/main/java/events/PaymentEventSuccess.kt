package events

/** The payment screen found the sheet already loaded; manual tells whether the user chose it. */
data class PaymentEventSuccess(val manual: Boolean)
