package com.facebook.react.uimanager.events

/**
 * An event of the view tagged `d_2`, named by h().
 */
abstract class d(@JvmField val d_2: Int) {
    abstract fun h(): String
}
