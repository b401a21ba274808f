package app.payment.request

/**
 * One line of an order request; `type` is the item type as ordinal + 1 (PICKUP, SHIPPING, DISCOUNT,
 * PROMOCODE), 0 for none.
 */
class ItemRequest(
    @JvmField val label: String,
    @JvmField val amount: String,
    @JvmField val type: Int,
    @JvmField val quantity: QuantityRequest?,
)
