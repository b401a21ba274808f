/*
 * Checks that TransitionPlanner, started as a suspending call, builds one AnimatorSet from the
 * options. The views it animates leave their parents for the animation and are put back
 * afterwards. Views are matched by their tags: of the two shared-element pairs and two element
 * entries, only those naming hero and title have views, so the set holds 2 child animations. The
 * planner suspends until the arriving screen is laid out, and Outcome records the result once the
 * coroutine resumes.
 */
package transition

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.os.Looper
import android.view.View
import android.view.View.MeasureSpec
import android.widget.FrameLayout
import app.pay.view.ChangeOptions
import app.pay.view.ContinuationOptions
import app.pay.view.TransitionOptions
import app.ui.ViewController
import java.time.Duration
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.startCoroutine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import params.TextParam

@RunWith(RobolectricTestRunner::class)
class TransitionPlannerTest {
    private val context = RuntimeEnvironment.getApplication()
    private val from = ViewController(context, "from")
    private val fromRoot = from.getView() as FrameLayout
    private val fromHero = tagged("hero")
    private val to = ViewController(context, "to")
    private val toRoot = to.getView() as FrameLayout
    private val title = tagged("title")
    private val toHero = tagged("hero")
    private val fade = ValueAnimator.ofFloat(0f, 1f)
    private val options = ContinuationOptions(
        listOf(ChangeOptions(TextParam("hero"), TextParam("hero")), ChangeOptions(TextParam("hero"), TextParam("absent"))),
        listOf(TransitionOptions(TextParam("title"), 0f, 1f), TransitionOptions(TextParam("absent"), 0f, 1f)),
        300,
    )

    /**
     * Stores the coroutine's result. value stays null until resumption, and getOrThrow rethrows a
     * failure into the test.
     */
    private class Outcome : Continuation<Any?> {
        var value: Any? = null
        override val context = EmptyCoroutineContext
        override fun resumeWith(result: Result<Any?>) { value = result.getOrThrow() }
    }

    private fun transitions(): Outcome {
        val outcome = Outcome()
        suspend {
            TransitionPlanner(TransitionRunner()).runTransitions(options, fade, from, to)
        }.startCoroutine(outcome)
        return outcome
    }

    private fun tagged(id: String) = View(context).apply { tag = id }

    private fun layOut(root: FrameLayout) {
        root.measure(MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY))
        root.layout(0, 0, 400, 800)
    }

    /**
     * Only the leaving screen is laid out here; each test chooses when toRoot gets its 400x800
     * layout.
     */
    init {
        fromRoot.addView(fromHero, FrameLayout.LayoutParams(100, 100).apply { leftMargin = 10; topMargin = 20 })
        toRoot.addView(title, FrameLayout.LayoutParams(400, 50))
        toRoot.addView(toHero, FrameLayout.LayoutParams(200, 200).apply { leftMargin = 50; topMargin = 300 })
        layOut(fromRoot)
    }

    private fun assertBackInPlace() {
        assertSame(toRoot, title.parent)
        assertEquals(0, toRoot.indexOfChild(title))
        assertSame(toRoot, toHero.parent)
        assertEquals(1, toRoot.indexOfChild(toHero))
        assertEquals(1f, fromHero.alpha)
    }

    @Test
    fun sharedElementAndElementRunInTheOverlayThenReturnToTheirParents() {
        layOut(toRoot)
        // With toRoot already laid out, the result is there at once. The fade takes the options'
        // 300 ms duration, title and toHero have left toRoot, and fromHero is hidden.
        val set = transitions().value as AnimatorSet
        assertEquals(300, fade.duration)
        assertNotSame(toRoot, toHero.parent)
        assertNotSame(toRoot, title.parent)
        assertEquals(0f, fromHero.alpha)
        set.start()
        // Running 400 ms, past the 300 ms duration, ends the set. toHero's 200x200 box at (50,300)
        // is back with no translation or scale, and title is fully opaque.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        assertBackInPlace()
        assertEquals(0f, toHero.translationX)
        assertEquals(1f, toHero.scaleX)
        assertEquals(1f, title.alpha)
    }

    @Test
    fun planningWaitsForTheArrivingScreenAndCancelRestoresTheViews() {
        val outcome = transitions()
        // Still null: toRoot has no layout yet, so the planner hasn't resumed.
        assertNull(outcome.value)
        layOut(toRoot)
        shadowOf(Looper.getMainLooper()).idle()
        val set = outcome.value as AnimatorSet
        assertEquals(2, set.childAnimations.size)
        set.start()
        // Cancelling right after start must still return the views to their parents in their old
        // order and restore fromHero's alpha.
        set.cancel()
        assertBackInPlace()
    }
}
