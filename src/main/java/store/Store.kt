package store

import actions.Cleared
import actions.Started

/**
 * The sheet's state store: each action goes through the reducers, which set the parts of
 * dataHolder it changes.
 */
class Store {
    val dataHolder = DataHolder()

    fun dispatch(action: Any) {
        when (action) {
            Started -> {
                dataHolder.paymentState.value = state.LoadingState(true)
                dataHolder.cardsState.value = state.CardsState(true)
            }
            Cleared -> {
                dataHolder.paymentState.value = null
                dataHolder.cardsState.value = null
            }
        }
    }
}
