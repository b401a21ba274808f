/*
 * One end-of-animation listener serves two uses, chosen by kind. a and b are held untyped and cast
 * only when the animation ends, so each kind needs its matching pair of values.
 */
package animators

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import sizing.ViewWidthUpdater

/**
 * Runs work when an animation ends. Kind 2 runs the task a, unless the fragment b has lost its
 * view by then. Kind 3 lets the view of the ViewWidthUpdater a fill its parent again, then runs
 * the optional task b.
 */
class AnimatorListenerImpl(@JvmField val kind: Int, @JvmField val a: Any?, @JvmField val b: Any?) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        // Any kind other than 2 takes the else branch. MATCH_PARENT (-1) gives the width back to
        // the parent, and a null b is skipped.
        when (kind) {
            // Reading the fragment's view at the end stops the task from running after the
            // fragment's view was destroyed during the animation.
            2 -> if ((b as Fragment).view != null) (a as () -> Any?).invoke()
            else -> {
                (a as ViewWidthUpdater).set(ViewGroup.LayoutParams.MATCH_PARENT)
                (b as (() -> Any?)?)?.invoke()
            }
        }
    }
}
