/*
 * Spaces out a run of card digits.
 */
package ui.cardinput

import app.payment.SpacingConfig

/**
 * Groups card-number digits with a space at each gap position, up to the longest number the brand
 * allows.
 */
class CardNumberFormat {
    @Suppress("UNCHECKED_CAST")
    var gaps: List<Int> = SpacingConfig.DEFAULT_GAP_POSITIONS as List<Int>
    var maxDigits = 19

    /** The grouped digits, or null when there are more digits than the brand allows. */
    fun formatCardNumber(digits: String): String? {
        if (digits.length > maxDigits) return null
        val text = StringBuilder()
        // A space goes before each character whose index is a gap, so with gaps 4, 8 and 12 the
        // digits 12345678 become 1234 5678; characters are not checked to be digits.
        digits.forEachIndexed { index, c ->
            if (index in gaps) text.append(' ')
            text.append(c)
        }
        return text.toString()
    }
}
