package store

import androidx.lifecycle.MutableLiveData
import state.CardsState
import state.LoadingState
import state.PaymentProgress
import state.SelectionState

/**
 * The store's state, one live value per part of the sheet.
 */
class DataHolder {
    val paymentState = MutableLiveData<LoadingState?>()
    val cardsState = MutableLiveData<CardsState?>()
    val selection = MutableLiveData<SelectionState?>()
    val payment = MutableLiveData<PaymentProgress?>()
    val cardBindingShown = MutableLiveData(false)
}
