// Stands in for react-native-navigation's ModalAnimator: fades a modal's view in on show and out on dismiss.
package app.modal.anim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import app.options.ModalAnimationOptions
import app.ui.ViewController
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class ModalAnimator(private val context: Context) {

    /**
     * show and dismiss ignore options and always fade alpha over DURATION;
     * react-native-navigation's ModalAnimator builds both animations from the modal animation
     * options.
     */
    fun show(
        appearing: ViewController,
        disappearing: ViewController?,
        options: ModalAnimationOptions,
        listener: ScreenAnimationListener,
    ) {
        val animator = ObjectAnimator.ofFloat(appearing.requireView(), View.ALPHA, 0f, 1f)
        animator.duration = DURATION
        animator.addListener(object : AnimatorListenerAdapter() {
            private var cancelled = false

            override fun onAnimationStart(animation: Animator) = listener.onStart()

            override fun onAnimationCancel(animation: Animator) {
                cancelled = true
                listener.onCancel()
            }

            override fun onAnimationEnd(animation: Animator) {
                if (!cancelled) listener.onEnd()
            }
        })
        animator.start()
    }

    suspend fun dismiss(
        appearing: ViewController?,
        disappearing: ViewController,
        options: ModalAnimationOptions,
        listener: ScreenAnimationListener,
    ) {
        suspendCancellableCoroutine { continuation ->
            val animator = ObjectAnimator.ofFloat(disappearing.requireView(), View.ALPHA, 1f, 0f)
            animator.duration = DURATION
            animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) = listener.onStart()

                override fun onAnimationEnd(animation: Animator) {
                    listener.onEnd()
                    if (continuation.isActive) continuation.resume(Unit)
                }
            })
            continuation.invokeOnCancellation { animator.cancel() }
            animator.start()
        }
    }

    companion object {
        const val DURATION = 300L
    }
}
