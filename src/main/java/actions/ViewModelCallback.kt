/*
 * Runs a PaymentViewModel action chosen by kind, and the no-argument invoke is the same call as
 * invoke(null).
 */
package actions

import android.net.Uri
import androidx.core.os.bundleOf
import app.payment.ExtendedResponse
import authorization.ThreeDsConfirmFragment
import payment.viewmodel.PaymentViewModel

/**
 * Actions of the payment screen's view model: kind 9 checks the payment out with the checkout's
 * answer, or first opens the 3-D Secure page the answer names; kind 11 opens the bind-card form.
 */
class ViewModelCallback(private val receiver: Any, private val kind: Int) : () -> Unit, (Any?) -> Unit {
    override fun invoke() {
        invoke(null)
    }

    override fun invoke(value: Any?) {
        val model = receiver as PaymentViewModel
        when (kind) {
            9 -> {
                // Only an ExtendedResponse with a non-null redirectUrl opens the confirmation
                // page, so a null value or any other type is checked out at once.
                val page = (value as? ExtendedResponse)?.redirectUrl
                if (page == null) {
                    model.checkedOut(value)
                } else {
                    // The answer is held in pendingCheckout, and the page gets the URL as a parsed
                    // Uri under "url".
                    model.pendingCheckout = value
                    model.router.navigate(ThreeDsConfirmFragment().apply { arguments = bundleOf("url" to Uri.parse(page)) })
                }
            }
            else -> model.parentViewModel.store.dispatch(ShowCardBinding(true))
        }
    }
}
