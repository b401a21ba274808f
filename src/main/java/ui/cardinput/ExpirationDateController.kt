/*
 * Connects an expiry input to its formatter and its finish-editing callback, and splits its value
 * into month and year.
 */
package ui.cardinput

import com.yandex.pay.core.ui.views.CardInputView
import com.yandex.pay.core.ui.views.ExpirationDateInput

/**
 * Drives an expiry field: pads the month as it is typed and, when editing ends, checks the date and
 * hands it to onFinishTyping.
 */
class ExpirationDateController(private val input: ExpirationDateInput) {
    var onFinishTyping: ((Any?) -> Unit)? = null

    init {
        input.formatter = ExpirationDateFormatter(this)
        input.onFinishEditing = FinishEditingCallback(this, 2)
    }

    fun inputView(): CardInputView = input

    fun validate(): String? = input.validate()

    /**
     * The month is the first two characters and the year is the rest, so 1227 gives 12 and 27; a
     * shorter value leaves the year empty.
     */
    fun month(): String = input.textFieldValue.take(2)

    fun year(): String = input.textFieldValue.drop(2)
}
