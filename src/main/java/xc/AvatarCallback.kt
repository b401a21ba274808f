/*
 * Pairs a result callback with a loading flag that starts true until cleared.
 */
package xc

/**
 * Receives the loaded user through [onResult]; [state] tells whether loading is still going on.
 */
class AvatarCallback(val onResult: (Any?) -> Any?) {
    val state = LoadingState()

    class LoadingState {
        var loading: Boolean = true
    }
}
