/*
 * A card-binding button that switches between four looks driven by state: the normal title, a
 * progress message with a spinner, a success message with a checkmark, and the title with an error
 * mark. The initializer inflates the layout, finds the title text and progress bar, fails with the
 * first missing ID, sets the default background and ripple, tints the spinner and forwards clicks
 * to onClick. Setting title, state or disabled changes nothing on screen until updateView is
 * called, which rewrites clickability, background, text, colour, trailing icon and spinner
 * visibility from those fields.
 */
package com.yandex.pay.core.ui.views

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.NoArgLambda
import contract.BindCardButtonContract
import contract.BindCardButtonState
import ru.cloudpayments.sdk.R
import app.pay.view.PayViewBinder
import app.pay.view.ViewVisibilityUtils

class BindCardButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs, 0, 0), BindCardButtonContract {

    private val binding: PayViewBinder

    /**
     * The listener set in init reads this property at click time, so assigning a new lambda later
     * takes effect without registering a new listener.
     */
    override var onClick: () -> Unit = NoArgLambda.bindCardButtonNoOp as () -> Unit
    override var title: String = ""
    override var state: BindCardButtonState =
        BindCardButtonState.NORMAL
    /**
     * Only the NORMAL state reads this flag; in every other state the state alone decides whether
     * the button reacts.
     */
    override var disabled: Boolean = false

    init {
        LayoutInflater.from(context)
            .inflate(
                R.layout.yandexpay_bind_card_button,
                this
            )

        // ID of the view being looked up; reported if that view is missing
        var missingId = R.id.yandexpay_bind_card_button_title
        var found: PayViewBinder? = null

        // Each lookup runs only if the one before succeeded, and missingId is advanced first, so
        // the exception names the first view the layout lacks.
        val textView = com.facebook.imagepipeline.nativecode.Lookup.findChildViewById(
            R.id.yandexpay_bind_card_button_title,
            this
        ) as TextView?
        if (textView != null) {
            missingId = R.id.yandexpay_progress_bar

            val progressBar = com.facebook.imagepipeline.nativecode.Lookup.findChildViewById(
                R.id.yandexpay_progress_bar,
                this
            ) as ProgressBar?
            if (progressBar != null) {
                found = PayViewBinder(
                    this,
                    textView,
                    progressBar
                )
            }
        }

        binding = found ?: throw NullPointerException(
            "Missing required view with ID: " +
                resources.getResourceName(
                    missingId
                )
        )
        // These defaults are overwritten by the updateView call at the end of init, which sets
        // focus and click handling for the current state.
        isFocusable = true
        isClickable = true
        background = ResourcesCompat.getDrawable(
            resources,
            R.drawable.yandexpay_bind_card_button_background,
            context.theme
        )
        foreground = ResourcesCompat.getDrawable(
            resources,
            R.drawable.yandexpay_bind_card_button_ripple,
            context.theme
        )
        (binding.config as ProgressBar)
            .indeterminateDrawable
            .setColorFilter(
                resources.getColor(
                    R.color.yandexpay_card_binding_progress_indication,
                    context.theme
                ), PorterDuff.Mode.SRC_IN
            )
        // Registering a click listener also marks the view clickable, so updateView must run after
        // this line for PROGRESS, DONE and ERROR to end up non-clickable.
        setOnClickListener {
            onClick.invoke()
        }

        updateView()
    }

    override fun updateView() {
        // isEnabled is written only in the NORMAL and ERROR branches; PROGRESS and DONE keep
        // whatever value the previous render left, for example false after a disabled NORMAL
        // render.
        when (state) {
            // The progress text comes from a string resource rather than title, and the trailing
            // icon is cleared before the spinner is shown next to the text.
            BindCardButtonState.PROGRESS -> {
                isFocusable = false
                isClickable = false

                background = ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.yandexpay_bind_card_button_progress_background,
                    context.theme
                )
                (binding.helper as TextView).setText(R.string.card_binding_progress)
                (binding.helper as TextView).setTextColor(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.yandexpay_card_binding_progress_indication,
                        context.theme
                    )
                )
                (binding.helper as TextView).setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    0,
                    0
                )

                ViewVisibilityUtils.show(binding.config as ProgressBar)
                ViewVisibilityUtils.show(binding.helper as TextView)
            }
            // The checkmark goes in the end slot of the relative compound drawables, so it follows
            // the text in both left-to-right and right-to-left layouts.
            BindCardButtonState.DONE -> {
                isFocusable = false
                isClickable = false

                background = ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.yandexpay_bind_card_button_done_background,
                    context.theme
                )
                (binding.helper as TextView).setText(R.string.card_binding_success)
                (binding.helper as TextView).setTextColor(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.yandexpay_card_binding_done,
                        context.theme
                    )
                )
                (binding.helper as TextView).setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.yandexpay_ic_done_checkmark,
                    0
                )
                ViewVisibilityUtils.hide(binding.config as ProgressBar)
                ViewVisibilityUtils.show(binding.helper as TextView)
            }
            // With disabled true the button loses click, focus and enabled state and uses the
            // disabled background and text colour; with false it gets the normal background and
            // title colour. Any icon left from DONE or ERROR is cleared.
            BindCardButtonState.NORMAL -> {
                isFocusable = !disabled
                isClickable = !disabled
                isEnabled = !disabled

                background =
                    ResourcesCompat.getDrawable(
                        resources,
                        if (disabled) R.drawable.yandexpay_bind_card_button_disabled_background
                        else R.drawable.yandexpay_bind_card_button_background,
                        context.theme
                    )
                (binding.helper as TextView).setTextColor(
                    ResourcesCompat.getColor(
                        resources,
                        if (disabled) R.color.yandexpay_card_binding_disabled
                        else R.color.yandexpay_card_binding_button_title,
                        context.theme
                    )
                )
                (binding.helper as TextView).setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    0,
                    0
                )
                (binding.helper as TextView).text = title
                ViewVisibilityUtils.hide(binding.config as ProgressBar)
                ViewVisibilityUtils.show(binding.helper as TextView)
            }
            // The error look reuses title as its text with an error mark at the end; the button
            // ignores clicks but stays enabled, so it is not drawn in its disabled drawable
            // states.
            BindCardButtonState.ERROR -> {
                isFocusable = false
                isClickable = false
                isEnabled = true

                background = ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.yandexpay_bind_card_button_error_background,
                    context.theme
                )
                (binding.helper as TextView).setTextColor(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.yandexpay_card_binding_error_title,
                        context.theme
                    )
                )
                (binding.helper as TextView).setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.yandexpay_ic_error_mark,
                    0
                )
                (binding.helper as TextView).text = title

                // The spinner is hidden so a failed attempt does not keep showing progress.
                ViewVisibilityUtils.hide(binding.config as ProgressBar)
                ViewVisibilityUtils.show(binding.helper as TextView)
            }
        }
    }

}
