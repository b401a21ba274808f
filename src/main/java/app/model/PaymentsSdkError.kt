/*
 * A plain enum with no values of its own. ordinal() and values() follow the declaration order,
 * starting with UnknownValidationProblem at 0.
 */
package app.model

/**
 * The errors the payment SDK reports to its caller for a rejected payment sheet.
 */
enum class PaymentsSdkError {
    UnknownValidationProblem,
    AmountLimitExceeded,
    AmountMismatch,
    UnknownGateway,
    InsecureMerchantOrigin,
    InvalidAmount,
    InvalidCountry,
    InvalidCurrency,
    UnknownMerchant,
    UnknownMerchantOrigin,
}
