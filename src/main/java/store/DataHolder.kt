package store

import androidx.lifecycle.MutableLiveData
import state.CardsState
import state.LoadingState

/**
 * The store's state, one live value per part of the sheet.
 */
class DataHolder {
    val paymentState = MutableLiveData<LoadingState?>()
    val cardsState = MutableLiveData<CardsState?>()
}
