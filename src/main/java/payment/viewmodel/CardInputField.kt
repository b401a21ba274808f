/*
 * The focusable fields in form order: card number, expiration date, then CVN.
 */
package payment.viewmodel

/** The input of the bind-card form that has the focus. */
enum class CardInputField {
    CARD_NUMBER,
    EXPIRATION_DATE,
    CVN,
}
