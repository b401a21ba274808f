/*
 * Request data for a payment sheet. currency is recomputed on each access from the name of the
 * currency code's value.
 */
package model

import app.payment.request.CountryCodeRequest
import app.payment.request.CurrencyCodeRequest
import app.payment.request.OrderRequest

/**
 * The merchant's payment sheet, in the order of a type-17 sheet request: country, currency, order
 * and payment methods; amounts are in the currency.
 */
class SheetConfig(
    val countryCode: CountryCodeRequest,
    val currencyCode: CurrencyCodeRequest,
    val order: OrderRequest,
    val paymentMethods: List<*>,
) {
    val currency: String get() = currencyCode.value.name
}
