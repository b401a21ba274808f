/*
 * Runs one of three no-argument actions on a CardInputFragment, chosen by mode. Modes 0 and 1 go
 * through updateCardNumberInput and return Unit. Mode 0 moves focus to the expiration date input.
 * Mode 1 shrinks an expanded card number input back to its collapsed width and, when the animation
 * ends, hands control to a mode 0 task. Any other mode returns a new BindCardViewModelFactory
 * built from the fragment's application, shared view model and metrica.
 */
package authorization

import android.animation.ValueAnimator
import android.view.animation.DecelerateInterpolator
import androidx.core.view.PostedViewTask
import animation.AnimatedValueListener
import animators.AnimatorListenerImpl
import cardbinding.BindCardViewModelFactory
import kotlin.jvm.internal.Lambda
import ru.cloudpayments.sdk.R

// Mode 0 focuses the next input, mode 1 collapses the card number input first,
// any other mode builds the view model factory of the card input screen.
class CardNumberInputTask(

              @JvmField val fragment: CardInputFragment,

              @JvmField val mode: Int): Lambda<Any>(0), Function0<Any> {

    override fun invoke(): Any {

        when (this.mode) {
            0, 1 -> {
                this.updateCardNumberInput()
                return Unit
            }
            else -> {
                val application = this.fragment.requireActivity().application

                val sharedViewModel = this.fragment.sharedViewModel.value

                val metrica = this.fragment.coreComponent.value.getMetrica()

                return BindCardViewModelFactory(application, sharedViewModel, metrica)
            }
        }
    }

    fun updateCardNumberInput() {

        when (this.mode) {
            0 -> {
                val inputWidget = this.fragment.requireBinding.expirationDateInput.binding.editText

                inputWidget.requestFocus()

                // The task is posted to the widget's message queue, so it runs after this call
                // returns and after focus has been requested.
                inputWidget.post(PostedViewTask(2, inputWidget))
            }
            else -> {
                // This mode 0 instance is passed to the end listener, so focus moves only after
                // the collapse animation.
                val focusNextInput = CardNumberInputTask(this.fragment, 0)

                // Only an input that CardNumberExpander put into field mode 1 is collapsed. In any
                // other field mode nothing animates, and focus does not move either.
                if (this.fragment.viewModel.cardNumberField.mode == 1) {
                    val inputWidget = this.fragment.requireBinding.yandexpayCardNumberInput

                    // The collapsed width is a dimension resource in pixels, truncated toward zero
                    // by toInt.
                    val width = ValueAnimator.ofInt(inputWidget.measuredWidth,
                        this.fragment.resources.getDimension(R.dimen.yandexpay_card_number_input_collapsed_width).toInt()
                    )

                    width.duration = this.fragment.resources.getInteger(
                        android.R.integer.config_longAnimTime
                    ).toLong()

                    width.interpolator = DecelerateInterpolator()

                    width.addUpdateListener(AnimatedValueListener(inputWidget, 5))

                    width.addListener(AnimatorListenerImpl(2, focusNextInput, this.fragment))

                    width.start()
                }
            }
        }
    }

}
