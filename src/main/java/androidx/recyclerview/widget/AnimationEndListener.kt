/*
 * Turns a Kotlin lambda into an Animator listener. Only the end callback is overridden, and a
 * cancelled animator still reports its end, so onEnd runs then too.
 */
package androidx.recyclerview.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/**
 * Runs onEnd once the animation it listens to has ended.
 */
class AnimationEndListener(private val onEnd: () -> Unit) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        onEnd()
    }
}
