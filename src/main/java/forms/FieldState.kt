package forms

/** The text of one form input and whether it holds the focus. */
data class FieldState(val text: String = "", val hasFocus: Boolean = false)
