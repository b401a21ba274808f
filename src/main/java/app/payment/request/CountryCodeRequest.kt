/*
 * Wraps a Region as the country value of a request.
 */
package app.payment.request

import app.payment.Region

class CountryCodeRequest(@JvmField val value: Region)
