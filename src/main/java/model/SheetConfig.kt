package model

/**
 * The merchant's payment sheet: payment methods, options, order details and entries.
 */
class SheetConfig(val methods: Any?, val options: Any?, val details: Any?, val entries: Any?)
