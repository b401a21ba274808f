package app.bridge

import state.StateOwner

/**
 * Told when the owner it watches is created, started and stopped.
 */
interface ViewStateCallbacks {
    fun onCreated(owner: StateOwner)

    fun onStarted(owner: StateOwner)

    fun onStopped(owner: StateOwner)
}
