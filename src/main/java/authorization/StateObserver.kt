/*
 * Observes the payment fragment's LiveData. Kind 0 redraws the avatar whatever value arrives, and
 * any other kind re-renders from the screen state.
 */
package authorization

import androidx.lifecycle.Observer
import payment.viewmodel.CardsScreen
import payment.viewmodel.ViewState

/**
 * Renders the payment screen: kind 0 the avatar from the user snapshot, kind 1 the screen state
 * (content enabled only where the user can pick a card or pay, then the checkout button and the
 * card row).
 */
internal class StateObserver(private val fragment: PaymentFragment, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> fragment.updateAvatar()
            else -> {
                // Content is enabled for a cards screen or the Empty and Failed states; any other
                // state disables it before the button and the card row are redrawn.
                fragment.setContentEnabled(value is CardsScreen || value == ViewState.Empty || value == ViewState.Failed)
                fragment.updateCheckoutButton()
                fragment.updateCardItem()
            }
        }
    }
}
