/*
 * The order at the end matters. Success is reported with the modal's id before the modal is
 * destroyed, and the stack is checked only after the destroy. presenter.second must be the
 * CoordinatorLayout.
 */
package app.modal.anim

import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.pay.PaymentHub
import app.ui.ViewController

/**
 * At the end of a modal's exit animation: reports success, destroys the modal and hides the modal
 * layout once no modal is left in it.
 */
class DismissAnimationListener(
    private val presenter: PaymentHub,
    private val listener: DismissListener,
    private val toDismiss: ViewController,
) : ScreenAnimationListener() {
    override fun onEnd() {
        listener.onSuccess(toDismiss.id)
        toDismiss.destroy()
        // GONE is used, so the empty modal layout takes no space in the layout.
        if (presenter.isStackEmpty()) {
            (presenter.second as CoordinatorLayout).visibility = android.view.View.GONE
        }
    }
}
