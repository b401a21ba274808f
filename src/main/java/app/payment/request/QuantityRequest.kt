package app.payment.request

/**
 * Quantity of an order line: a count and its label.
 */
class QuantityRequest(@JvmField val count: Int, @JvmField val label: String)
