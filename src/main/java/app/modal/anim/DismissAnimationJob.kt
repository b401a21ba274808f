/*
 * A suspend function object that can be passed to a coroutine launch. When invoked, it passes
 * toAdd, toDismiss, options and listener, in that order, to ModalAnimator.dismiss.
 */
package app.modal.anim

import app.options.ModalAnimationOptions
import app.ui.ViewController
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Runs a modal's exit animation in a coroutine.
 */
class DismissAnimationJob(
    private val animator: ModalAnimator,
    private val toDismiss: ViewController,
    private val listener: DismissAnimationListener,
    private val options: ModalAnimationOptions,
    private val toAdd: ViewController?,
    private val completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        animator.dismiss(toAdd, toDismiss, options, listener)
    }
}
