package com.facebook.react.uimanager.events

import com.facebook.react.bridge.WritableMap

/**
 * Gives the state update a native view sends to its Fabric shadow node.
 */
interface c_2 {
    fun e(): WritableMap
}
