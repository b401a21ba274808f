/*
 * Wraps a CurrencyCode as the currency value of a request.
 */
package app.payment.request

import app.payment.CurrencyCode

class CurrencyCodeRequest(@JvmField val value: CurrencyCode)
