package app.payment.request

/**
 * The merchant a payment sheet is for, and the origin it is validated from.
 */
class MerchantDetails(@JvmField val id: String, @JvmField val name: String, @JvmField val origin: String)
