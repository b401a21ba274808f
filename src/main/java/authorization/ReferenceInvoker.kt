/*
 * Binds a receiver to one member chosen by kind and exposes it as a no-argument function. Kinds 1
 * to 9 run dispatchAction and return Unit. Every other kind returns the SDK core component
 * obtained from SdkHolder. The superclass receives an owner class, member name and signature that
 * match the same kind. The receiver must be the type dispatchAction casts it to: BindCardViewModel
 * for kind 3, CardInputFragment for the other kinds from 1 to 9.
 */
package authorization

import app.sdk.CoreComponent
import app.sdk.SdkHolder
import payment.viewmodel.BindCardViewModel
import payment.viewmodel.CardInputField

// Bound function reference; the kind selects the referenced member.
class ReferenceInvoker(
    receiver: Any?,
    @JvmField val kind: Int
) : kotlin.jvm.internal.FunctionReferenceImpl(
    0,
    receiver,
    when (kind) {
        3 -> BindCardViewModel::class.java
        in 1..9 -> CardInputFragment::class.java
        else -> SdkHolder::class.java
    },
    when (kind) {
        1, 2, 4, 6, 8 -> "bindCardButtonTapped"
        3 -> "moveToCardNumberInput"
        5 -> "onCardNumberChanged"
        7 -> "onCvnChanged"
        9 -> "onExpirationDateChanged"
        else -> "get"
    },
    when (kind) {
        1, 2, 4, 6, 8 -> "bindCardButtonTapped()V"
        3 -> "moveToCardNumberInput()V"
        5 -> "onCardNumberChanged()V"
        7 -> "onCvnChanged()V"
        9 -> "onExpirationDateChanged()V"
        else -> "get()Lcom/yandex/pay/core/di/CoreComponent;"
    },
    0
), Function0<Any?> {

    fun getCoreComponent(): CoreComponent {

        return SdkHolder.getSdk()
    }


    // Kinds 1, 2, 4, 6 and 8 tap the bind-card button, and kind 3 moves focus to the card number
    // field. Kind 5 only reports an input change. Kind 7 and the remaining kinds refresh the card
    // fields first and then report the change.
    fun dispatchAction() {

        when (this.kind) {
            1, 2, 4, 6, 8 -> {
                (this.receiver as CardInputFragment).bindCardButtonTapped()
            }
            3 -> {
                (this.receiver as BindCardViewModel).focusedField.value = CardInputField.CARD_NUMBER
            }
            5 -> {
                (this.receiver as CardInputFragment).viewModel.onInputChanged()
            }
            7 -> {
                val fragment = this.receiver as CardInputFragment
                fragment.updateCardFields()
                fragment.viewModel.onInputChanged()
            }
            else -> {
                val fragment = this.receiver as CardInputFragment
                fragment.updateCardFields()
                fragment.viewModel.onInputChanged()
            }
        }
    }

    // The result type depends on kind. It is Unit for the side-effect kinds 1 to 9, and the core
    // component for every other kind, including 0, 10 and 11.
    override fun invoke(): Any {

        when (this.kind) {
            0, 10 -> {
                return this.getCoreComponent()
            }
            11 -> {
                return this.getCoreComponent()
            }
            in 1..9 -> {
                this.dispatchAction()
                return Unit
            }
            else -> {
                return this.getCoreComponent()
            }
        }
    }

}
