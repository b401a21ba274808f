package com.facebook.react.uimanager

/**
 * Whether an event matches a view tag and event name.
 */
interface d {
    fun p(type: Int, eventName: String?): Boolean
}
