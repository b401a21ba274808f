/*
 * Defers a PaymentHub.finishShowingModal call as a Runnable, so it can be posted and run later
 * with the controller, the previous controller and the listener captured at construction.
 */
package app.tasks

import androidx.recyclerview.widget.CommandListenerAdapter
import app.pay.PaymentHub
import app.ui.ViewController

/**
 * Finishes showing a modal once its controller is ready (kind 3).
 */
class DetachTask(
    private val presenter: PaymentHub,
    private val controller: ViewController,
    private val previous: ViewController?,
    private val listener: CommandListenerAdapter,
    private val kind: Int,
) : Runnable {
    override fun run() {
        presenter.finishShowingModal(controller, previous, listener)
    }
}
