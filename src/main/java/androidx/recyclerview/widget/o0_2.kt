package androidx.recyclerview.widget

/**
 * Listener of a navigation command: told the id of the screen it concerns on success, or an error
 * message. Does nothing unless overridden.
 */
open class o0_2 {
    open fun onSuccess(childId: String?) {
    }

    open fun onError(message: String?) {
    }
}
