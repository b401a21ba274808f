/*
 * set does not read kind; requestLayout is needed because changing layoutParams alone triggers no
 * new layout pass.
 */
package sizing

import android.view.View

/**
 * Sets the width of view; kind 6 is the card-number input of the bind-card screen.
 */
class ViewWidthUpdater(@JvmField val view: View, @JvmField val kind: Int) {

    fun set(width: Int) {
        view.layoutParams.width = width
        view.requestLayout()
    }
}
