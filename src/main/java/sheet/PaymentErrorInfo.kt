package sheet

/** A payment failure and its details. */
class PaymentErrorInfo(@JvmField val details: ErrorDetails)
