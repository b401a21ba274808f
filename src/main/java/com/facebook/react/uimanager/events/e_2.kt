package com.facebook.react.uimanager.events

/**
 * Sends events from native views to JS.
 */
interface e_2 {
    fun dispatchEvent(event: Event)
}
