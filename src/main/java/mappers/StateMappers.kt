package mappers

import state.CardsState
import state.LoadingState
import state.PaymentProgress
import state.SelectionState

/**
 * Maps a store state to what one screen shows; kind picks the mapping.
 */
class StateMappers(val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (kind) {
        4 -> (value as LoadingState?)?.isLoading ?: true
        5 -> (value as CardsState?)?.isLoading ?: true
        6 -> (value as SelectionState?)?.sheetState
        7 -> (value as PaymentProgress?)?.let { it.request != null && it.error == null } ?: false
        8 -> (value as PaymentProgress?)?.error != null
        9 -> (value as CardsState?)?.cards
        10 -> (value as CardsState?)?.selectedIndex ?: -1
        else -> throw IllegalArgumentException("No state mapper of kind $kind")
    }
}
