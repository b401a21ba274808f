/*
 * The authentication methods a payment-method request can list.
 */
package app.payment.request

enum class AuthMethod {
    PAN_ONLY,
    CLOUD_TOKEN,
}
