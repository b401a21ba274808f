package com.facebook.react.uimanager.events

/**
 * Whether an event matches a view tag and event name.
 */
interface c_2 {
    fun p(type: Int, eventName: String?): Boolean
}
