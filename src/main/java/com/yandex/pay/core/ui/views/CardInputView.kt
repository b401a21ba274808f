/*
 * Base of the card fields. It inflates an edit text and an error line, keeps the text reduced to
 * digits in the subclass's format, and leaves validity to the subclass's validate. Subclasses
 * supply maxDigits, the hint and optionally format; callers hook in through formatter,
 * onTextChanged and onFinishEditing. The watcher shares the formatting and insertion flags:
 * onTextChanged records whether characters were added, and afterTextChanged rewrites the text and
 * passes that flag on.
 */
package com.yandex.pay.core.ui.views

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import app.pay.view.ViewVisibilityUtils
import ru.cloudpayments.sdk.R

/**
 * A card field: digits typed into an edit text, with an error line under it. The text keeps at most
 * maxDigits digits in the view's own format; formatter then runs on what was edited. When editing
 * ends (keyboard action or focus leaving), onFinishEditing runs, or else the view checks itself.
 */
abstract class CardInputView(
    context: Context,
    attrs: AttributeSet?,
    private val maxDigits: Int,
    @StringRes hint: Int,
) : LinearLayout(context, attrs) {

    class Binding(val editText: EditText, val errorText: TextView)

    val binding: Binding

    /** Extra formatting of the edited text; the Boolean is true when characters were added. */
    var formatter: ((Editable, Boolean) -> Any?)? = null

    /** Runs after each change of the text. */
    var onTextChanged: (() -> Unit)? = null

    /** Runs when editing ends, in place of the view's own check. */
    var onFinishEditing: (() -> Unit)? = null

    /** The digits typed, without the spaces of the format. */
    val textFieldValue: String
        get() = binding.editText.text.filter { it.isDigit() }.toString()

    /**
     * True while afterTextChanged rewrites the text, so the watcher callbacks that the rewrite
     * itself triggers are ignored.
     */
    private var formatting = false
    private var insertion = false

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.view_card_input, this)
        binding = Binding(findRequired(R.id.card_input_edit_text), findRequired(R.id.card_input_error))
        binding.editText.setHint(hint)
        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Recorded before the change lands: typing one character gives count 1 and before
                // 0, so true; a deletion gives false.
                if (!formatting) insertion = count > before
            }

            override fun afterTextChanged(editable: Editable) {
                if (formatting) return
                formatting = true
                // Everything but digits is dropped and the digits are capped before formatting. A
                // paste of "4242-4242" into the number field becomes "4242 4242".
                val text = format(editable.filter { it.isDigit() }.take(maxDigits).toString())
                // Replacing only when the text differs leaves an already formatted text alone.
                if (text != editable.toString()) editable.replace(0, editable.length, text)
                formatter?.invoke(editable, insertion)
                // The flag is cleared before onTextChanged runs, so that callback may edit the
                // text and have its edit formatted in turn.
                formatting = false
                onTextChanged?.invoke()
            }
        })
        binding.editText.setOnEditorActionListener { _, _, _ ->
            finishEditing()
            // Returning false leaves the keyboard action to the edit text's default handling.
            false
        }
        binding.editText.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) finishEditing()
        }
    }

    /**
     * Searches the descendants of this view, which hold the layout after the inflate, and fails
     * fast with the missing id's resource name.
     */
    private fun <T> findRequired(id: Int): T {
        @Suppress("UNCHECKED_CAST")
        return com.facebook.imagepipeline.nativecode.Lookup.findChildViewById(id, this) as T?
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(id)
            )
    }

    /** The text shown for the given digits. */
    protected open fun format(digits: String): String = digits

    /** The error for the digits typed, or null when they are valid. */
    abstract fun validate(): String?

    fun finishEditing() {
        val hook = onFinishEditing
        // A set hook fully replaces the validate-and-show-error step.
        if (hook != null) {
            hook.invoke()
            return
        }
        val error = validate()
        if (error != null) showError(error) else clearError()
    }

    /** Clears the error. */
    fun clearError() {
        binding.errorText.text = ""
        ViewVisibilityUtils.hide(binding.errorText)
    }

    /** Shows the error under the field. */
    fun showError(error: String) {
        binding.errorText.text = error
        ViewVisibilityUtils.show(binding.errorText)
    }
}
