package payment

/**
 * A callback of the payment sheet's screens.
 */
interface PaymentListener
