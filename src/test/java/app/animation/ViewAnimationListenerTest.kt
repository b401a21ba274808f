/*
 * These tests drive ViewAnimationListener. Each test builds it from a target object and an integer
 * kind, and the kind picks what the listener does to that target when an animation starts, is
 * cancelled or ends. Kind 0 sends Lottie finish events to a React event dispatcher. Kind 1 updates
 * the fling state of a nested scroll view. Kind 4 shows shared-element views held in transition
 * buckets. Kinds 2, 3, 5, 6 and 7 do end-only cleanup: they detach a view, run a completion, clear
 * an outline or reset a height. No animator is ever run; every callback is called by hand, in the
 * order the test needs to check.
 */
package app.animation

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.FrameLayout
import app.pay.view.ChangeOptions
import app.uimanager.EventDispatcherLookup
import appbar.RecyclerViewAppBarHandler
import callbacks.CompletionHolder
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.events.EventDispatcherListener
import app.ui.ViewController
import effects.Halo
import helpers.AnimationFinishEvent
import motion.LottieAnimationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import params.TextParam
import scroll.MyNestedScrollView
import transition.ChangeTransition
import transition.TransitionBuckets

@RunWith(RobolectricTestRunner::class)
class ViewAnimationListenerTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * The animator is never started; it only fills the parameter of each callback called directly
     * below.
     */
    private val animator = ValueAnimator.ofInt(0, 1)

    @Test
    fun lottieFinishEventTellsWhetherTheAnimationWasCancelled() {
        // The second argument is the surface id for this context; the view's id 9 is what the
        // dispatcher lookup is keyed on below.
        val themed = ThemedReactContext(context, 3)
        val view = LottieAnimationView(themed).apply { id = 9 }
        val events = mutableListOf<Any?>()
        // Every event dispatched for view 9 is captured in order, so the assertion can check both
        // the number of events and their sequence.
        EventDispatcherLookup.getEventDispatcher(themed, 9).listeners.add(object : EventDispatcherListener {
            override fun onEventDispatch(event: Any?) {
                events += event
            }
        })
        val listener = ViewAnimationListener(view, 0)
        // Cancel is called before end, as a real animator reports them, so the test can check that
        // end still fires its own event after a cancel.
        listener.onAnimationCancel(animator)
        listener.onAnimationEnd(animator)
        // Two events are expected: the cancel one flagged as cancelled and the end one flagged as
        // not cancelled.
        assertEquals(listOf(true, false), events.map { (it as AnimationFinishEvent).isCancelled })
    }

    @Test
    fun flingStateIsClearedOnStartAndSetOnCancelAndEnd() {
        val scrollView = MyNestedScrollView(context)
        val state = scrollView.reactScrollViewScrollState
        // canceled is set to true first, so the check after onAnimationStart shows that start
        // really resets it rather than leaving a default.
        state.canceled = true
        val listener = ViewAnimationListener(scrollView, 1)
        listener.onAnimationStart(animator)
        assertEquals(listOf(false, false), listOf(state.canceled, state.finished))
        // Scrolling to 0 fixes the scroll position that end is expected to record, which gives
        // lastStateUpdateScrollY the value 0.
        scrollView.scrollTo(0, 0)
        listener.onAnimationCancel(animator)
        listener.onAnimationEnd(animator)
        // Cancel and end both mark the fling as finished and canceled, and they store the current
        // scroll Y.
        assertEquals(listOf(true, true, 0), listOf(state.canceled, state.finished, state.lastStateUpdateScrollY))
    }

    @Test
    fun sharedElementsAreShownOnStartAndStayShownAtTheEnd() {
        val buckets = TransitionBuckets()
        val change = ChangeTransition(ViewController(context, "screen"), ChangeOptions(TextParam("a"), TextParam("b")))
        // The target view starts invisible so the later visibility check proves the listener
        // changed it.
        change.toView = View(context).apply { visibility = View.INVISIBLE }
        // Sorting puts the change into the buckets, and the kind 4 listener reads the buckets on
        // start.
        buckets.sortTransitions(listOf(change))
        val listener = ViewAnimationListener(buckets, 4)
        listener.onAnimationStart(animator)
        listener.onAnimationEnd(animator)
        // Start makes the view visible and end must not hide it again.
        assertEquals(View.VISIBLE, change.toView.visibility)
    }

    @Test
    fun endRemovesControllerViewRunsCompletionAndResetsHeight() {
        val parent = FrameLayout(context)
        val controllerView = View(context)
        parent.addView(controllerView)
        // With kind 2 the handler's view is removed from its parent on end, so its parent becomes
        // null.
        ViewAnimationListener(RecyclerViewAppBarHandler(controllerView), 2).onAnimationEnd(animator)
        assertNull(controllerView.parent)

        val calls = mutableListOf<String>()
        ViewAnimationListener(Runnable { calls += "run" }, 3).onAnimationEnd(animator)
        // A null target with kind 3 must end without throwing or adding a call, which the list of
        // two entries below confirms.
        ViewAnimationListener(null, 3).onAnimationEnd(animator)
        ViewAnimationListener(CompletionHolder { calls += "complete" }, 6).onAnimationEnd(animator)
        // The order shows that the Runnable ran before the completion holder, with nothing added
        // by the null target between them.
        assertEquals(listOf("run", "complete"), calls)

        val image = ImageView(context).apply { outlineProvider = ViewOutlineProvider.BOUNDS }
        // Kind 5 clears the outline provider of the image held by the halo, so BOUNDS becomes
        // null.
        ViewAnimationListener(Halo(image), 5).onAnimationEnd(animator)
        assertNull(image.outlineProvider)

        val expanding = View(context).apply { layoutParams = ViewGroup.LayoutParams(10, 40) }
        // The height starts at 40, and kind 7 is expected to set it back to WRAP_CONTENT on end.
        ViewAnimationListener(expanding, 7).onAnimationEnd(animator)
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, expanding.layoutParams.height)
    }
}
