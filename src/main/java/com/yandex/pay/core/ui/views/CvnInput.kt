/*
 * Security-code field that keeps CardInputView's plain digit format and changes only the input
 * type and the validation rule.
 */
package com.yandex.pay.core.ui.views

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import ru.cloudpayments.sdk.R

/**
 * Card security code field: hidden digits, valid with three or four of them.
 */
class CvnInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : CardInputView(context, attrs, 4, R.string.cvn_hint) {

    init {
        binding.editText.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
    }

    /**
     * The base caps the text at four digits, so only an input of 0 to 2 digits can fail here.
     */
    override fun validate(): String? =
        if (textFieldValue.length in 3..4) null else resources.getString(R.string.cvn_error)
}
