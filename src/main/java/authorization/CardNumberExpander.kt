/*
 * Turns one of two members into a no-argument callback, picked by mode. The superclass stores the
 * receiver, owner class, member name and signature, all chosen by the same `mode != 1` test, so
 * the receiver passed in must be of that owner type. invoke forwards to animateCardNumberWidth.
 * There, mode 0 widens the card number input of a CardInputFragment, and every other mode calls
 * onBackPressed on the receiver.
 */
package authorization

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator
import animation.AnimatedValueListener
import animators.AnimatorListenerImpl
import payment.viewmodel.BindCardViewModel
import sizing.ViewWidthUpdater

// Adapted function reference: mode 1 is the view model's back handling,
// any other mode expands the card number input.
class CardNumberExpander(

              target: Any?,

              @JvmField val mode: Int) : kotlin.jvm.internal.AdaptedMemberReference(
    target,
    if (mode != 1) CardInputFragment::class.java else BindCardViewModel::class.java,
    if (mode != 1) "expandCardNumber" else "onBackPressed",
    if (mode != 1) "expandCardNumber(Lkotlin/jvm/functions/Function0;)V" else "onBackPressed()Z",
    if (mode != 1) 0 else 8
),
    Function0<Unit> {

    fun animateCardNumberWidth() {

        when (this.mode) {
            0 -> {
                val fragment = this.receiver as CardInputFragment

                val cardInput = fragment.requireBinding.yandexpayCardNumberInput

                val inputField = fragment.viewModel.cardNumberField

                // The field is switched into mode 1 only when it is not already in it, so
                // listeners get one notification with the current text. CardNumberInputTask later
                // reads this same mode to decide whether to collapse the input again.
                if (1 != inputField.mode) {
                    inputField.mode = 1
                    inputField.notifyChanged(1, inputField.fieldState().text)
                }

                val widthUpdater = ViewWidthUpdater(
                    cardInput,
                    6
                )

                // Animates from the input's current measured width to its parent's measured width,
                // so the input grows to fill its parent. Both widths are read once, when the
                // animator is built.
                val width = ValueAnimator.ofInt(cardInput.measuredWidth, (cardInput.parent as View).measuredWidth)

                with (width) {

                    // The duration is the platform's long animation time resource, converted to
                    // milliseconds as a Long.
                    duration = fragment.resources.getInteger(
                        android.R.integer.config_longAnimTime
                    ).toLong()

                    setInterpolator(DecelerateInterpolator())

                    // One ViewWidthUpdater for the card input is shared by the update listener and
                    // the end listener.
                    addUpdateListener(AnimatedValueListener(widthUpdater, 4))

                    start()

                    addListener(AnimatorListenerImpl(3, widthUpdater, null))
                }
            }
            else -> {
                (this.receiver as BindCardViewModel).onBackPressed()
            }
        }
    }

    override fun invoke() {

        this.animateCardNumberWidth()
    }

}
