/*
 * The steps in declaration order; their ordinals follow that order, starting with CARD_NUMBER.
 */
package payment.viewmodel

/** The steps of the bind-card form. */
enum class BindCardStep {
    CARD_NUMBER,
    CARD_DETAILS,
    BINDING,
    DONE,
}
