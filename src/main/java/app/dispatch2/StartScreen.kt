/*
 * A singleton screen with the key "start". Each call to createFragment returns a new, empty
 * Fragment.
 */
package app.dispatch2

import androidx.fragment.app.Fragment
import common.Screen

/**
 * The router's first screen, shown when going back would leave the container empty.
 */
object StartScreen : Screen {
    override fun screenKey(): String = "start"

    override fun createFragment(): Fragment = Fragment()
}
