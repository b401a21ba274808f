/*
 * Splits the text at its first slash and trims both halves: 12 / 27 gives 12 and 27, while text
 * without a slash becomes the month with an empty year. notifyChanged keeps the focus.
 */
package forms

import app.payment.CardValidator
import app.payment.ExpiryInput
import com.bumptech.glide.ValidatorInput

/** The input checked as an expiry date written "MM/YY". */
class CardNumberField(validator: CardValidator) : InputField(validator) {
    /** 1 while the card number is shown in full on the bind-card screen, 0 once it is collapsed. */
    var mode = 1

    override fun input(text: String): ValidatorInput = ExpiryInput(text.substringBefore('/').trim(), text.substringAfter('/', "").trim())

    /** The field took the given mode, keeping the text given. */
    fun notifyChanged(mode: Int, text: String) {
        this.mode = mode
        update(text)
    }
}
