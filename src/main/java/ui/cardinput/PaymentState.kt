package ui.cardinput

/**
 * What the payment sheet shows of the user: nothing yet, or the loaded user.
 */
interface PaymentState
