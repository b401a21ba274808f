package model

/**
 * The merchant's payment sheet: payment methods, options, order details and entries, and the
 * currency amounts are in.
 */
class SheetConfig(val methods: Any?, val options: Any?, val details: Any?, val entries: Any?, val currency: String)
