package app.result

/**
 * The failure handed to an SDK callback: error details or a PaymentsSdkError.
 */
data class ResultAction(val error: Any?)
