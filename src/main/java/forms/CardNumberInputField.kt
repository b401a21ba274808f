/*
 * Strips non-digits and wraps them as a CvcInput, checked by validator and then by fieldValidator;
 * the first failure wins.
 */
package forms

import android.content.res.Resources
import app.payment.CardValidator
import app.payment.CvcInput
import com.bumptech.glide.ValidatorInput

/** The collapsed card-number input: its digits are checked as one number. */
class CardNumberInputField(
    validator: CardValidator,
    fieldValidator: CardValidator,
    val resources: Resources,
) : InputField(validator, fieldValidator) {
    override fun input(text: String): ValidatorInput = CvcInput(digits(text))
}
