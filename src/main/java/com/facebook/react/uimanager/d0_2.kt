package com.facebook.react.uimanager

/**
 * Shared collection helpers.
 */
object d0_2 {
    /**
     * A read-only list holding only `element`.
     */
    @JvmStatic
    fun <T> o(element: T): List<T> = java.util.Collections.singletonList(element)
}
