/*
 * Each callback receives, as its argument, the owner whose state changed.
 */
package app.bridge

import state.StateOwner

/**
 * Told when its owner is created and started.
 */
interface StateCallbacks {
    fun onCreated(owner: StateOwner)

    fun onStarted(owner: StateOwner)
}
