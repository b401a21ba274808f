/*
 * Each observer stands for one source of the checkout screen and rebuilds the whole PaymentScreen
 * through viewModel.buildScreenState. It passes only its own value, as the matching named
 * argument, and writes the result into the shared screenState mediator.
 */
package payment.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import sheet.PaymentSheetState

/**
 * Rebuilds the checkout screen's state when the source at index changes, with that source's new
 * value and the current values of the others.
 */
internal class ScreenStateObserver(
    val screenState: MediatorLiveData<PaymentScreen>,
    val viewModel: PaymentViewModel,
    val index: Int,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // Index 0 is busy, 1 awaiting and 3 failure, and any index past 4 is position. None of
        // those may deliver null, because their non-null casts throw on it.
        screenState.value = when (index) {
            0 -> viewModel.buildScreenState(isBusy = value as Boolean)
            1 -> viewModel.buildScreenState(isAwaiting = value as Boolean)
            2 -> viewModel.buildScreenState(sheetState = value as PaymentSheetState?)
            3 -> viewModel.buildScreenState(hasFailure = value as Boolean)
            4 -> viewModel.buildScreenState(cards = value as List<*>?)
            else -> viewModel.buildScreenState(position = value as Int)
        }
    }
}
