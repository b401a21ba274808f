/*
 * Holds a single entry, so only ordinal 0 can be looked up in it.
 */
package app.payment.request

/**
 * Branch of each payment-method type ordinal: CARD is branch 1.
 */
object PaymentMethodRequestMappings {
    @JvmField
    val typeOrdinals = intArrayOf(1)
}
