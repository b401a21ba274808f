/*
 * Strips every non-digit, so 4111 1111 1111 1111 reaches the validator as one 16-digit
 * CardNumberInput.
 */
package forms

import app.payment.CardNumberInput
import app.payment.CardValidator
import com.bumptech.glide.ValidatorInput

/** The card-details input: its digits are checked as one number. */
class CardDetailsInputField(validator: CardValidator) : InputField(validator) {
    override fun input(text: String): ValidatorInput = CardNumberInput(digits(text))
}
