/*
 * FieldValidator picks its rule from these; both card-number ids share one rule.
 */
package fields

/** The inputs of the bind-card form. */
enum class FieldId {
    CARD_NUMBER_INPUT,
    CARD_NUMBER_COLLAPSED_INPUT,
    EXPIRATION_DATE_INPUT,
    CVN_INPUT,
}
