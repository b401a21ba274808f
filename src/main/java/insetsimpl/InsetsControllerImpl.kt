/*
 * Masks pass straight through and combine by bitwise or, so 3 covers both bars; under the default
 * behaviour, bars swiped into view hide again by themselves.
 */
package insetsimpl

import androidx.core.view.WindowInsetsControllerCompat

/**
 * Shows and hides system bars by type (1 status bar, 2 navigation bar).
 */
class InsetsControllerImpl(private val controller: WindowInsetsControllerCompat) {
    fun show(types: Int) = controller.show(types)

    fun hide(types: Int) = controller.hide(types)

    /** Hidden bars come back for a while when the user swipes from the edge. */
    fun applyDefaultBehavior() {
        controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }
}
