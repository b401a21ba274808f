package model

import app.payment.request.CountryCodeRequest
import app.payment.request.CurrencyCodeRequest
import app.payment.request.OrderRequest

/**
 * The merchant's payment sheet, in the order of a type-17 sheet request: country, currency, order
 * and payment methods; amounts are in the currency.
 */
class SheetConfig(
    val methods: CountryCodeRequest,
    val options: CurrencyCodeRequest,
    val details: OrderRequest,
    val entries: List<*>,
) {
    val order: OrderRequest get() = details

    val currency: String get() = options.value.name
}
