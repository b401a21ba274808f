/*
 * A one-method predicate; an implementation decides from a numeric type and a possibly null name.
 */
package com.facebook.react.uimanager.events

/**
 * Whether an event matches a view tag and event name.
 */
interface EventMatchSpec {
    fun match(type: Int, eventName: String?): Boolean
}
