/*
 * Resolves the currency once, at construction. A code that Currency.getInstance does not know
 * makes construction throw IllegalArgumentException.
 */
package app.bridge

import java.util.Currency
import java.util.Locale

/**
 * The currency and locale that amounts of the sheet are written in.
 */
class LocalizedFormatter(currencyCode: String, val locale: Locale) {
    val currency: Currency = Currency.getInstance(currencyCode)
}
