/*
 * A Runnable that dispatches HideSheetState to the store of the payment view model's parent,
 * whatever its kind.
 */
package payment.viewmodel

import actions.HideSheetState

/** Kind 0: once the error timeout is over, the pending loading state of the sheet is hidden. */
internal class PaymentViewModelAction(private val viewModel: PaymentViewModel, private val kind: Int) : Runnable {
    override fun run() {
        viewModel.parentViewModel.store.dispatch(HideSheetState)
    }
}
