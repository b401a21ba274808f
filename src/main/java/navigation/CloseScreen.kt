package navigation

/** Closes the payment sheet. */
object CloseScreen
