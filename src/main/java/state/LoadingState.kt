package state

/**
 * A value that is loading or loaded.
 */
data class LoadingState(val isLoading: Boolean, val data: Any? = null)
