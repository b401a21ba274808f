package actions

/** The user closes the sheet. */
object CloseAction
