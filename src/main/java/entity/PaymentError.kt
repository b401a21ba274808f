/*
 * toString returns only the message, so string templates show the bare text.
 */
package entity

/** Why a payment failed. */
class PaymentError(val message: String) {
    override fun toString() = message
}
