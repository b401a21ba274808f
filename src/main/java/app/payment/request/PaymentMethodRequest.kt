package app.payment.request

/**
 * One payment method of a payment-sheet request; `type` is the method type as ordinal + 1 (CARD).
 */
class PaymentMethodRequest(
    @JvmField val type: Int,
    @JvmField val authMethods: List<AuthMethod>,
    @JvmField val cardNetworks: List<CardNetwork>,
    @JvmField val gateway: String,
    @JvmField val gatewayMerchantId: String,
)
