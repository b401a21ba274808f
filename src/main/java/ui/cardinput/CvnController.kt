/*
 * Wires a security-code input's finish-editing callback to this controller; inputView and validate
 * just forward to the input, and onFinishTyping stays null until a caller sets it.
 */
package ui.cardinput

import com.yandex.pay.core.ui.views.CardInputView
import com.yandex.pay.core.ui.views.CvnInput

/**
 * Drives a security-code field: when editing ends, checks the code and hands it to onFinishTyping.
 */
class CvnController(private val input: CvnInput) {
    var onFinishTyping: ((Any?) -> Unit)? = null

    init {
        input.onFinishEditing = FinishEditingCallback(this, 1)
    }

    fun inputView(): CardInputView = input

    fun validate(): String? = input.validate()
}
