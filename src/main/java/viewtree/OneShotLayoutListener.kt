/*
 * Runs a callback once, on the next global layout.
 */
package viewtree

import android.view.View
import android.view.ViewTreeObserver

/**
 * Runs the callback on the view's next global layout, then removes itself.
 */
class OneShotLayoutListener(
    private val view: View,
    private val callback: () -> Unit,
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // Removing itself first keeps a layout started by the callback from running it again.
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        callback()
    }
}
