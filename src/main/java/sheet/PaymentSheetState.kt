package sheet

/**
 * The pending state of the payment sheet: loading, or failed with an error.
 */
sealed class PaymentSheetState
