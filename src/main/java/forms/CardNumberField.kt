package forms

import app.payment.CardValidator
import app.payment.ExpiryInput
import com.bumptech.glide.d

/** The input checked as an expiry date written "MM/YY". */
class CardNumberField(validator: CardValidator) : InputField(validator) {
    override fun input(text: String): d = ExpiryInput(text.substringBefore('/').trim(), text.substringAfter('/', "").trim())
}
