package app.options

/**
 * The order of a payment sheet: id, total and line items.
 */
class OrderSummary(@JvmField val id: String, @JvmField val total: Any, @JvmField val items: List<*>)
