/*
 * Wraps the caller's listener. Success is always reported with toDismiss's id, whatever childId
 * arrives, while error messages are passed on unchanged.
 */
package app.modal.anim

import androidx.recyclerview.widget.CommandListenerAdapter
import app.pay.PaymentHub
import app.ui.ViewController

/**
 * Reports the end of a dismiss to the caller's listener, with the dismissed modal's id.
 */
class DismissListener(
    private val stack: PaymentHub,
    private val listener: CommandListenerAdapter,
    private val toDismiss: ViewController,
) : CommandListenerAdapter() {
    override fun onSuccess(childId: String?) {
        listener.onSuccess(toDismiss.id)
    }

    override fun onError(message: String?) {
        listener.onError(message)
    }
}
