/*
 * Connects a card-number input to its formatting and to the callback run when editing ends.
 * Spacing configs set the digit groups and the length that numberFormat uses.
 */
package ui.cardinput

import app.payment.SpacingConfig
import com.yandex.pay.core.ui.views.CardInputView
import com.yandex.pay.core.ui.views.CardNumberInput

/**
 * How the card-number field is shown: in full while it is edited, or collapsed, when its text stays
 * as it was last formatted.
 */
enum class CardNumberLayout { FULL, COLLAPSED }

/**
 * Drives a card-number field: groups the digits as the card's brand does and, when editing ends,
 * checks the number and hands it to onFinishTyping.
 */
class CardNumberController(private val input: CardNumberInput) {
    var onFinishTyping: ((Any?) -> Unit)? = null
    var lastFormatted: String? = null
    var layoutType = CardNumberLayout.FULL
    var previousConfig: SpacingConfig? = null
    val numberFormat = CardNumberFormat()
    private val formatter = TextFieldFormatter(this)

    init {
        // The edited text is replaced only when the formatter returns something different, so
        // unchanged or rejected (null) text stays as typed.
        input.formatter = { editable, _ ->
            val text = formatter(editable.toString())
            if (text != null && text != editable.toString()) {
                editable.replace(0, editable.length, text)
            }
        }
        input.onFinishEditing = FinishEditingCallback(this, 0)
    }

    fun inputView(): CardInputView = input

    fun validate(): String? = input.validate()

    @Suppress("UNCHECKED_CAST")
    fun applyConfig(config: SpacingConfig) {
        previousConfig = config
        numberFormat.gaps = config.spacers as List<Int>
        // maxDigits becomes the largest position, so positions 16 and 19 give 19; an empty list
        // keeps the previous limit.
        numberFormat.maxDigits = (config.positions as List<Int>).maxOrNull() ?: numberFormat.maxDigits
    }
}
