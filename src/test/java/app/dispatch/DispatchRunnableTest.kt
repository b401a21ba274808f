/*
 * This test runs DispatchRunnable, where the integer kind picks which target receives the second
 * argument. Kinds 1, 2 and 10 call back listeners. Kind 4 rethrows a violation, and kind 11 tags a
 * toolbar's navigation button. Kind 12 resumes a continuation and kind 14 sets a points view's
 * size. Each case runs synchronously on the test thread, so all results can be checked straight
 * after run.
 */
package app.dispatch

import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import button.ViewSize
import com.yandex.pay.core.ui.views.YandexPlusPointsView
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import listeners.SplashListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import splash.SplashView
import strictmode.StrictModeViolation
import toolbar.ToolbarOwner
import typeface.TypefaceCallback
import views.ViewCallback
import viewutil.ViewFinder

@RunWith(RobolectricTestRunner::class)
class DispatchRunnableTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun eachKindHandsItsArgumentToItsTarget() {
        val calls = mutableListOf<Any?>()
        // Kind 1 passes the typeface to its callback.
        DispatchRunnable(1, TypefaceCallback { calls += it }, Typeface.DEFAULT).run()

        val parent = FrameLayout(context)
        val splash = View(context).also { parent.addView(it) }
        parent.addView(View(context))
        // The splash starts as the first of two children.
        val provider = SplashScreenViewProvider(SplashView { splash })
        DispatchRunnable(2, provider, SplashListener { calls += it }).run()
        // After kind 2 runs, the splash is the last child, and the listener receives the provider
        // itself.
        assertSame(splash, parent.getChildAt(1))

        val violation = StrictModeViolation("late")
        // Kind 4 throws the very violation instance it was given.
        assertSame(violation, assertThrows(StrictModeViolation::class.java) { DispatchRunnable(4, "Screen", violation).run() })

        DispatchRunnable(10, ViewCallback { calls += it }, splash).run()
        // The order of calls shows that each kind ran its callback once.
        assertEquals(listOf(Typeface.DEFAULT, provider, splash), calls)

        val toolbar = Toolbar(context).apply { navigationIcon = ColorDrawable() }
        // Kind 11 tags the toolbar's navigation button with the value from the binding.
        DispatchRunnable(11, toolbar, ToolbarOwner(ToolbarOwner.Binding { "back-button" })).run()
        assertEquals("back-button", ViewFinder.findView(toolbar, ImageButton::class.java).tag)

        var resumed: Any? = null
        val image = ImageView(context)
        // Kind 12 resumes the continuation with the image as its value.
        DispatchRunnable(12, Continuation<Any?>(EmptyCoroutineContext) { resumed = it.getOrNull() }, image).run()
        assertSame(image, resumed)

        val points = YandexPlusPointsView(context, null).apply { plusPoints = 120 }
        // Kind 14 sets the size and leaves the points value of 120 unchanged.
        DispatchRunnable(14, points, ViewSize.SMALL).run()
        assertEquals(listOf(120, ViewSize.SMALL), listOf(points.plusPoints, points.size))
    }
}
