package app.modal.anim

import androidx.recyclerview.widget.o0_2
import app.pay.PaymentHub
import app.ui.ViewController

/**
 * Reports the end of a dismiss to the caller's listener, with the dismissed modal's id.
 */
class DismissListener(
    private val stack: PaymentHub,
    private val listener: o0_2,
    private val toDismiss: ViewController,
) : o0_2() {
    override fun onSuccess(childId: String?) {
        listener.onSuccess(toDismiss.id)
    }

    override fun onError(message: String?) {
        listener.onError(message)
    }
}
