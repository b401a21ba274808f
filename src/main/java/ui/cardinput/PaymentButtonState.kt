/*
 * States of the checkout button. Only the ready state carries data: the amount text, whether the
 * button is disabled, and the click action. The others are single objects compared by identity.
 */
package ui.cardinput

/**
 * What the payment screen's checkout button shows: the amount to pay (disabled without a card),
 * or the progress and outcome of the checkout.
 */
sealed class PaymentButtonState

class PaymentButtonReady(
    @JvmField val amount: String,
    @JvmField val disabled: Boolean,
    @JvmField val onClick: () -> Unit,
) : PaymentButtonState()

object PaymentButtonChecking : PaymentButtonState()

object PaymentButtonLoading : PaymentButtonState()

object PaymentButtonCheckedOut : PaymentButtonState()

object PaymentButtonError : PaymentButtonState()
