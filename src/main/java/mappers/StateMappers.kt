package mappers

import state.CardsState
import state.LoadingState

/**
 * Maps a store state to what one screen shows; kind picks the mapping.
 */
class StateMappers(val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (kind) {
        4 -> (value as LoadingState?)?.isLoading ?: true
        5 -> (value as CardsState?)?.isLoading ?: true
        else -> throw IllegalArgumentException("No state mapper of kind $kind")
    }
}
