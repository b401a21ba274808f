/*
 * A Runnable acting on BindCardViewModel; kinds other than 0 do nothing.
 */
package payment.viewmodel

/**
 * Runs later on the bind-card view model: kind 0 hides the error text.
 */
class DelayedCallback(val viewModel: BindCardViewModel, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> viewModel.errorMessage.value = null
        }
    }
}
