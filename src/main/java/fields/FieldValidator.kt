/*
 * The field picks the rule and the input type picks the text: the cvc of a CvcInput or the number
 * of a CardNumberInput, and any other input fails at once. Success is null, which is what
 * InputField expects.
 */
package fields

import app.payment.CardNumberInput
import app.payment.CardValidator
import app.payment.CvcInput
import app.validation.ValidationError
import com.bumptech.glide.ValidatorInput

/**
 * Checks that an input holds a complete value for its field: a card number of 13 to 19 digits
 * passing the Luhn check, or a code of 3 or 4 digits.
 */
class FieldValidator(val field: FieldId) : CardValidator() {
    override fun match(input: ValidatorInput): ValidationError? {
        val text = when (input) {
            is CvcInput -> input.cvc
            is CardNumberInput -> input.cardNumber
            else -> return ValidationError.INVALID
        }
        val valid = when (field) {
            FieldId.CARD_NUMBER_INPUT, FieldId.CARD_NUMBER_COLLAPSED_INPUT -> text.length in 13..19 && luhn(text)
            FieldId.CVN_INPUT -> text.length in 3..4
            FieldId.EXPIRATION_DATE_INPUT -> text.length == 4
        }
        return if (valid) null else ValidationError.INVALID
    }

    private fun luhn(number: String): Boolean {
        var sum = 0
        number.reversed().forEachIndexed { index, c ->
            val digit = c - '0'
            // From the right, every second digit is doubled, with 9 taken off when the result is
            // above 9 (7 gives 14, then 5); 4111111111111111 sums 8 + 14 + 8 = 30, divisible by
            // 10, so it passes.
            sum += if (index % 2 == 1) (digit * 2).let { if (it > 9) it - 9 else it } else digit
        }
        return sum % 10 == 0
    }
}
