/*
 * Dispatches Animator start, end and cancel callbacks to one of several actions, chosen by an
 * integer kind, on a target object whose expected type also depends on that kind. On start it
 * resets scroll-state flags or reveals transition destination views. On end it sends a view event,
 * finishes a scroll and syncs Fabric state, detaches an app bar view, runs a Runnable, clears an
 * outline, invokes a completion, or by default resets a view's height. Because Animator calls
 * onAnimationEnd after onAnimationCancel, a cancelled run gets both the cancel and the end action.
 */
package app.animation

import android.animation.Animator
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.compat.ViewUtils
import appbar.RecyclerViewAppBarHandler
import callbacks.CompletionHolder
import effects.Halo
import helpers.ViewAnimations
import motion.LottieAnimationView
import scroll.MyNestedScrollView
import scroll.ReactScrollViewHelper
import transition.TransitionBuckets

/**
 * kind selects both the cast applied to target and the action; kinds 0–6 have their own branches,
 * and any other kind on end expects target to be a View.
 */
class ViewAnimationListener(
    val target: Any?,
    val kind: Int
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        when (kind) {
            1 -> {
                // Both flags are cleared at start so a new run does not inherit state from the
                // previous one; cancel later sets canceled and end sets finished, so a cancelled
                // run ends with both true.
                val scrollViewWithEvents = target as MyNestedScrollView
                val scrollEventsState = scrollViewWithEvents.reactScrollViewScrollState
                scrollEventsState.canceled = false
                scrollEventsState.finished = false
            }
            4 -> {
                val transitionSet = target as TransitionBuckets
                val changeTransitions = transitionSet.changeTransitions
                for (transition in changeTransitions) {
                    // Destination views of every change transition are made visible as soon as the
                    // animation begins.
                    transition.toView.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            0 -> {
                val animated = target as LottieAnimationView
                // End passes false and cancel passes true; after a cancel both are sent, true
                // first.
                ViewAnimations.sendViewEvent(animated, false)
            }
            1 -> {
                val scrollViewWithEvents = target as MyNestedScrollView
                val scrollEventsState = scrollViewWithEvents.reactScrollViewScrollState
                scrollEventsState.finished = true
                // Fabric scroll state is pushed only after finished is set, so the update reflects
                // the completed scroll.
                ReactScrollViewHelper.updateFabricScrollState(scrollViewWithEvents)
            }
            2 -> {
                val implementation = target as RecyclerViewAppBarHandler
                // A destroyed handler is skipped, so its view is not removed again.
                if (!implementation.isDestroyed) {
                    val view = implementation.view
                    ViewUtils.removeFromParent(view)
                }
            }
            3 -> {
                // A null target means no end action runs.
                val endHandler = target as Runnable?
                endHandler?.run()
            }
            4 -> {
                // The change transitions' views were shown on start; nothing is left to do.
            }
            5 -> {
                val halo = target as Halo
                val background = halo.view as ImageView
                background.outlineProvider = null
            }
            6 -> {
                val completion = target as CompletionHolder
                completion.onComplete.invoke()
            }
            else -> {
                // Writing layoutParams back, rather than only mutating height, makes the view
                // request a new layout pass.
                val view: View = target as View
                val params = view.layoutParams
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                view.layoutParams = params
            }
        }
    }

    override fun onAnimationCancel(animation: Animator) {
        when (kind) {
            0 -> {
                val animated = target as LottieAnimationView
                ViewAnimations.sendViewEvent(animated, true)
            }
            1 -> {
                val scrollViewWithEvents = target as MyNestedScrollView
                val scrollEventsState = scrollViewWithEvents.reactScrollViewScrollState
                // Only canceled is set here; finished is set by the onAnimationEnd call that
                // follows.
                scrollEventsState.canceled = true
            }
        }
    }

    override fun onAnimationRepeat(animation: Animator) {
        // Nothing here.
    }
}
