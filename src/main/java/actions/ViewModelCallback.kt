package actions

import payment.viewmodel.PaymentViewModel

/**
 * Actions of the payment screen's view model: kind 9 keeps the checkout's answer, kind 11 opens
 * the bind-card form.
 */
class ViewModelCallback(private val receiver: Any, private val kind: Int) : () -> Unit, (Any?) -> Unit {
    override fun invoke() {
        invoke(null)
    }

    override fun invoke(value: Any?) {
        val model = receiver as PaymentViewModel
        when (kind) {
            9 -> model.checkoutResult.value = value
            else -> model.parentViewModel.store.dispatch(ShowCardBinding(true))
        }
    }
}
