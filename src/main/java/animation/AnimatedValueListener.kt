/*
 * Feeds every frame of an integer ValueAnimator into a width. The animated value must be an Int
 * for the cast to hold.
 */
package animation

import android.animation.ValueAnimator
import android.view.View
import sizing.ViewWidthUpdater

/**
 * Applies each animated width: kind 4 through a ViewWidthUpdater, kind 5 straight to a View.
 */
class AnimatedValueListener(@JvmField val target: Any?, @JvmField val kind: Int) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val width = animation.animatedValue as Int
        // Kind 4 needs a ViewWidthUpdater. Every other kind, not only 5, takes the View path, and
        // target must then be a View.
        when (kind) {
            4 -> (target as ViewWidthUpdater).set(width)
            else -> {
                val view = target as View
                // Changing the layout params does not trigger a new layout by itself, so
                // requestLayout is needed before the new width shows.
                view.layoutParams.width = width
                view.requestLayout()
            }
        }
    }
}
