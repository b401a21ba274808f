package sheet

/** The payment failed with error. */
class PaymentSheetError(@JvmField val error: PaymentErrorInfo) : PaymentSheetState()
