/*
 * A vertical LinearLayout that keeps the last window insets handed to it and paints a drawable
 * across the status bar strip at its top.
 */
package layout

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.widget.LinearLayout
import androidx.core.view.WindowInsetsCompat

/**
 * A bar laid out under the status bar: it keeps the window insets it is given and draws
 * [statusBarBackground] behind the status bar.
 */
open class InsetsLayout(context: Context) : LinearLayout(context) {
    var lastInsets: WindowInsetsCompat? = null
    var statusBarBackground: Drawable? = null

    /** The status bar's height from the last insets, 0 without them. */
    val topInset: Int
        get() = lastInsets?.systemWindowInsetTop ?: 0

    init {
        orientation = VERTICAL
    }

    override fun draw(canvas: Canvas) {
        // The drawable is drawn after super.draw, so it lies over any children in the top strip.
        super.draw(canvas)
        val background = statusBarBackground
        // Nothing is painted without a drawable or a top inset. For example, an inset of 63 gives
        // bounds 0, 0, width, 63.
        if (background != null && topInset > 0) {
            background.setBounds(0, 0, width, topInset)
            background.draw(canvas)
        }
    }
}
