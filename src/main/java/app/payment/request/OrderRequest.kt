package app.payment.request

/**
 * The order of a payment-sheet request: id, total and optional line items.
 */
class OrderRequest(
    @JvmField val id: String,
    @JvmField val totalLabel: String,
    @JvmField val totalAmount: String,
    @JvmField val items: List<ItemRequest>?,
)
