/*
 * A ConstraintLayout that draws a pay action from three inputs: state, disabled and value. init
 * runs updateView once, so the button starts as an enabled NORMAL button with no amount shown.
 * updateView works out clickability first, then uses it and the state to pick the background,
 * title colour, trailing mark, title text, progress and amount visibility. Clicks always go
 * through onClick.
 */
package com.yandex.pay.core.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import app.pay.view.ViewVisibilityUtils
import ru.cloudpayments.sdk.R
import viewstate.CheckoutButtonState

/**
 * The pay button of the payment screen: a title, the amount and a progress bar, drawn by state.
 * Assigning state, disabled or value has no effect until updateView() is called.
 */
class CheckoutButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, 0, 0) {

    private val title: TextView
    private val amount: TextView
    private val progress: ProgressBar

    var state: CheckoutButtonState = CheckoutButtonState.NORMAL
    var disabled: Boolean = false
    var value: String = ""
    var onClick: () -> Unit = {}

    init {
        LayoutInflater.from(context).inflate(R.layout.view_checkout_button, this)
        title = findRequired(R.id.checkout_button_title)
        amount = findRequired(R.id.checkout_button_value)
        progress = findRequired(R.id.checkout_button_progress)
        // The listener reads onClick at click time, so a later assignment needs no new listener.
        setOnClickListener { onClick.invoke() }
        updateView()
    }

    /**
     * Looks only among this view's descendants and throws with the resource name when the inflated
     * layout lacks the id.
     */
    private fun <T> findRequired(id: Int): T {
        @Suppress("UNCHECKED_CAST")
        return com.facebook.imagepipeline.nativecode.Lookup.findChildViewById(id, this) as T?
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(id)
            )
    }

    /**
     * Redraws the button. Only NORMAL honours disabled; the other states never take clicks.
     */
    fun updateView() {
        // For example, ERROR with disabled false is still not clickable, so below it gets the
        // disabled title colour.
        val clickable = state == CheckoutButtonState.NORMAL && !disabled
        isClickable = clickable
        isFocusable = clickable
        isEnabled = clickable
        // This when is an expression without else, so a new CheckoutButtonState will not compile
        // until it has a background; CHECKING_OUT and LOADING share the disabled one.
        background = ResourcesCompat.getDrawable(
            resources,
            when (state) {
                CheckoutButtonState.NORMAL ->
                    if (disabled) R.drawable.checkout_button_disabled_background
                    else R.drawable.checkout_button_background
                CheckoutButtonState.CHECKING_OUT,
                CheckoutButtonState.LOADING -> R.drawable.checkout_button_disabled_background
                CheckoutButtonState.CHECKED_OUT -> R.drawable.checkout_button_done_background
                CheckoutButtonState.ERROR -> R.drawable.checkout_button_error_background
            },
            context.theme
        )
        title.setTextColor(
            ResourcesCompat.getColor(
                resources,
                if (clickable) R.color.checkout_button_title else R.color.checkout_button_disabled_title,
                context.theme
            )
        )
        // The arguments are start, top, end and bottom; the mark goes at the end of the title, and
        // 0 means no drawable.
        title.setCompoundDrawablesRelativeWithIntrinsicBounds(
            0,
            0,
            when (state) {
                CheckoutButtonState.CHECKED_OUT -> R.drawable.yandexpay_ic_done_checkmark
                CheckoutButtonState.ERROR -> R.drawable.yandexpay_ic_error_mark
                else -> 0
            },
            0
        )
        // value is shown exactly as given; the button does no amount formatting.
        amount.text = value
        when (state) {
            CheckoutButtonState.NORMAL -> title.setText(R.string.checkout_button_title)
            CheckoutButtonState.CHECKING_OUT -> title.setText(R.string.checkout_button_checking_out)
            // LOADING blanks the title text as well as hiding the title below.
            CheckoutButtonState.LOADING -> title.text = ""
            CheckoutButtonState.CHECKED_OUT -> title.setText(R.string.checkout_button_checked_out)
            CheckoutButtonState.ERROR -> title.setText(R.string.checkout_button_error)
        }
        // LOADING shows the bar alone; CHECKING_OUT shows it beside its title.
        if (state == CheckoutButtonState.LOADING) ViewVisibilityUtils.hide(title)
        else ViewVisibilityUtils.show(title)
        if (state == CheckoutButtonState.LOADING || state == CheckoutButtonState.CHECKING_OUT) {
            ViewVisibilityUtils.show(progress)
        } else {
            ViewVisibilityUtils.hide(progress)
        }
        // An empty value hides the amount, as in the initial state.
        if (value.isEmpty()) ViewVisibilityUtils.hide(amount) else ViewVisibilityUtils.show(amount)
    }
}
