/*
 * A single callback, which receives the stopped owner as its argument.
 */
package app.bridge

import state.StateOwner

/**
 * Told when its owner is stopped.
 */
interface ViewStateCallbacks {
    fun onStopped(owner: StateOwner)
}
