/*
 * Stores the latest text and focus. Each validationError call rebuilds the subclass's
 * ValidatorInput from that text and runs the validators in constructor order, stopping at the
 * first error. Nothing is cached, and with no validators every text is valid.
 */
package forms

import app.payment.CardValidator
import app.validation.ValidationError
import com.bumptech.glide.ValidatorInput

/**
 * One input of the bind-card form: its state, and the validators its text is checked by, each fed
 * the input the field builds from its text.
 */
abstract class InputField(private vararg val validators: CardValidator) {
    private var state = FieldState()

    fun fieldState(): FieldState = state

    /**
     * Leaving hasFocus out keeps the current focus, so a text change alone never drops it.
     */
    fun update(text: String, hasFocus: Boolean = state.hasFocus) {
        state = FieldState(text, hasFocus)
    }

    protected abstract fun input(text: String): ValidatorInput

    /** The first failure of the validators in order, or null when the text passes them all. */
    fun validationError(): ValidationError? {
        val input = input(state.text)
        for (validator in validators) {
            val error = validator.match(input)
            if (error != null) {
                return error
            }
        }
        return null
    }

    fun isValid(): Boolean = validationError() == null

    protected fun digits(text: String): String = text.filter { it.isDigit() }
}
