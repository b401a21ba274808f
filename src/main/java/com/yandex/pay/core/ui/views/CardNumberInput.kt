/*
 * Number field built on CardInputView: its format groups the digits, and validate applies the
 * length and Luhn checks to the digit string only.
 */
package com.yandex.pay.core.ui.views

import android.content.Context
import android.util.AttributeSet
import ru.cloudpayments.sdk.R

/**
 * Card number field: up to 19 digits in groups of four, valid with 13 to 19 digits that pass the
 * Luhn check.
 */
class CardNumberInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : CardInputView(context, attrs, 19, R.string.card_number_hint) {

    /**
     * chunked(4) turns 19 digits into groups of 4, 4, 4, 4 and 3.
     */
    override fun format(digits: String): String = digits.chunked(4).joinToString(" ")

    override fun validate(): String? {
        val digits = textFieldValue
        var sum = 0
        for (i in digits.indices) {
            var digit = digits[digits.length - 1 - i] - '0'
            // Every second digit from the right is doubled, so 7 becomes 14 and then 5.
            // "4242424242424242" sums to 80, so it passes.
            if (i % 2 == 1) {
                digit *= 2
                if (digit > 9) digit -= 9
            }
            sum += digit
        }
        return if (digits.length in 13..19 && sum % 10 == 0) null
        else resources.getString(R.string.card_number_error)
    }
}
