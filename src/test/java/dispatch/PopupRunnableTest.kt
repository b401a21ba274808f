/*
 * Runs PopupRunnable against a PopupController for two kinds. Kind 0 refreshes panels chosen by
 * flag bits. Kind 1 shows the popup window and reveals its anchor, fading it in only when
 * animation is on and a container is set.
 */
package dispatch

import android.os.Looper
import android.view.View
import android.view.Window
import android.widget.FrameLayout
import android.widget.PopupWindow
import app.dispatch.PopupController
import app.dispatch.PopupRunnable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PopupRunnableTest {
    @Test
    fun kindZeroInvalidatesTheFlaggedPanelsAndClearsTheFlags() {
        val owner = PopupController().apply { flags = 1 or 4096; dismissing = true }
        PopupRunnable(owner, 0).run()
        // Each of the two set bits maps to one invalidated panel, in this order; afterwards flags
        // is zero and dismissing is reset.
        assertEquals(listOf(Window.FEATURE_OPTIONS_PANEL, 108), owner.invalidatedPanels)
        assertEquals(0, owner.flags)
        assertFalse(owner.dismissing)
    }

    @Test
    fun showingThePopupFadesTheAnchorInOnlyInALaidOutContainer() {
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val container = FrameLayout(activity)
        activity.setContentView(container)
        val owner = PopupController().apply {
            anchorView = View(activity).apply { visibility = View.INVISIBLE; alpha = 0.3f }
            container.addView(anchorView)
            popupWindow = PopupWindow(View(activity), 10, 10)
        }

        PopupRunnable(owner, 1).run()
        assertTrue(owner.popupWindow.isShowing)
        assertEquals(View.VISIBLE, owner.anchorView.visibility)
        // Without animation, the anchor is shown at full opacity at once.
        assertEquals(1f, owner.anchorView.alpha)

        owner.anchorView.visibility = View.INVISIBLE
        owner.animate = true
        owner.container = container
        // Idling the main looper lets the container finish layout before the second run.
        shadowOf(Looper.getMainLooper()).idle()
        PopupRunnable(owner, 1).run()
        // With animation the anchor starts transparent and fades in; after a second of looper time
        // it is visible and opaque, and the animator field is cleared.
        assertEquals(0f, owner.anchorView.alpha)
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        assertEquals(View.VISIBLE, owner.anchorView.visibility)
        assertEquals(1f, owner.anchorView.alpha)
        assertNull(owner.animator)
    }
}
