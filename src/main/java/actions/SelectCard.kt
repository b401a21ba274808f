package actions

/** The card at index becomes the selected one. */
class SelectCard(val index: Int)
