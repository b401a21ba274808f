package navigation

/** Opens the next screen of the sheet. */
object NextScreen
