/*
 * Feeds scroll events through a screen's dispatcher into TopBarPresenter and checks the 300x100
 * bar's visibility and translationY.
 */
package ui.topbar

import android.os.Looper
import android.view.View
import app.ui.ViewController
import com.facebook.react.uimanager.events.EventDispatcherImpl
import fab.ScrollEvent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import app.topbar.TopBarView
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TopBarPresenterTest {

    @Test
    fun hidesTheTopBarOnScrollAndShowsItBack() {
        val context = RuntimeEnvironment.getApplication()
        val bar = TopBarView(context).apply {
            measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))
        }
        val presenter = TopBarPresenter(bar)
        val screen = ViewController(context, "screen")
        val content = View(context)
        // The listener acts only on events whose view is content, with the presenter as both its
        // primary and secondary receiver.
        presenter.scrollListener = screen.createScrollListener().apply {
            target = content
            primary = presenter
            secondary = presenter
            (dispatcher as EventDispatcherImpl).listeners.add(this)
        }
        fun scroll(dy: Int) = screen.eventDispatcher.dispatchEvent(ScrollEvent(content, dy))
        fun state() = bar.visibility to bar.translationY

        // The assertions fit a running total of 40, 120, 130, 110, 80 clamped to the bar's
        // 100-pixel height. The bar is GONE while fully off and visible again at -80.
        scroll(40)
        assertEquals(View.VISIBLE to -40f, state())
        scroll(80)
        assertEquals(View.GONE to -100f, state())
        scroll(10)
        scroll(-20)
        assertEquals(View.GONE to -100f, state())
        scroll(-30)
        assertEquals(View.VISIBLE to -80f, state())
        screen.eventDispatcher.dispatchEvent(ScrollEvent(View(context), 500))
        assertEquals(View.VISIBLE to -80f, state())

        // Settling animates the bar fully back into view within 500 ms.
        presenter.settleTopBar()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(View.VISIBLE to 0f, state())
    }
}
