package app.model

/**
 * An item of a list that the user can pick, such as a saved card.
 */
interface SelectableItem
