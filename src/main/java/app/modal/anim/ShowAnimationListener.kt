/*
 * Links the phases of the enter animation to the show command. At the start the view becomes fully
 * opaque. At the end, control passes to presenter.finishShowingModal. A cancel skips that step and
 * only reports success with the controller's id.
 */
package app.modal.anim

import androidx.recyclerview.widget.CommandListenerAdapter
import app.pay.PaymentHub
import app.ui.ViewController

/**
 * Follows a modal's enter animation: the view is made opaque at the start, and the show is
 * finished at the end. A cancelled animation still reports success.
 */
class ShowAnimationListener(
    private val presenter: PaymentHub,
    private val controller: ViewController,
    private val previous: ViewController?,
    private val listener: CommandListenerAdapter,
) : ScreenAnimationListener() {
    override fun onStart() {
        controller.requireView().alpha = 1f
    }

    override fun onEnd() {
        presenter.finishShowingModal(controller, previous, listener)
    }

    /**
     * The show is not finished through the presenter here, so a cancel reports the same success as
     * a completed show.
     */
    override fun onCancel() {
        listener.onSuccess(controller.id)
    }
}
