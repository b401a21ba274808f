/*
 * A one-method contract; implementers build the WritableMap that is sent as the update.
 */
package com.facebook.react.uimanager

import com.facebook.react.bridge.WritableMap

/**
 * Gives the state update a native view sends to its Fabric shadow node.
 */
interface StateUpdateCallback {
    fun getStateUpdate(): WritableMap
}
