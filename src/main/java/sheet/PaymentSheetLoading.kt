package sheet

/** The payment sheet is loading. */
object PaymentSheetLoading : PaymentSheetState()
