/*
 * CardListItem starts at None until its binder picks Arrow or Checkmark.
 */
package contract

/**
 * The accessory drawn at the end of a card row.
 */
enum class CardAccessoryType {
    None,
    Arrow,
    Checkmark,
}
