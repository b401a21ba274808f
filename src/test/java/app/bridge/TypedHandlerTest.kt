/*
 * These tests cover TypedHandler, which picks its behaviour from the object it wraps and, usually,
 * an integer kind. Several kinds build or attach views: a modal frame, an app bar with insets and
 * a bottom sheet. Others adapt a value: shared preferences, cell info text, text input state,
 * bitmap size, event matching, providers and a thread check. Each test builds the handler, calls
 * the single method that kind answers to, and then reads back the wrapped object's state,
 * sometimes through reflection on library private fields.
 */
package app.bridge

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat
import app.modal.ModalFrame
import app.modal.ModalOverlay
import com.facebook.react.bridge.WritableNativeMap
import com.facebook.react.uimanager.events.Event
import com.facebook.react.views.textinput.ReactEditText
import com.facebook.react.views.textinput.TextInputStateSource
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.yandex.metrica.impl.interact.CellularNetworkInfo
import com.yandex.metrica.impl.ob.CellDescription
import com.yandex.metrica.impl.ob.CellSnapshot
import image.StaticBitmapImage
import inject.ValueProvider
import layout.InsetsLayout
import model.Dependency
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import sheet.SheetDialog

@RunWith(RobolectricTestRunner::class)
class TypedHandlerTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Insets with only a top system-window inset, so the expected top value equals the argument.
     */
    private fun insets(top: Int) = WindowInsetsCompat.Builder()
        .setSystemWindowInsets(Insets.of(0, top, 0, 0)).build()

    @Test
    fun overlayAttachesItsFrameOnceAndAddsEveryChildToIt() {
        // The handler holds a modal frame, created by the first child add and reused afterwards.
        val handler = TypedHandler(context, 22)
        val outer = FrameLayout(context)
        val first = View(context)
        handler.addChildView(first, FrameLayout.LayoutParams(10, 10), outer)
        handler.addChildView(View(context), FrameLayout.LayoutParams(10, 10), outer)
        val frame = handler.value as ModalFrame
        // Two adds still give the outer layout a single child, so the frame is attached only once.
        assertEquals(1, outer.childCount)
        assertSame(frame, outer.getChildAt(0))
        // The frame fills its parent in height.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, frame.layoutParams.height)
        assertEquals(2, frame.childCount)
        assertSame(frame, first.parent)
    }

    @Test
    fun modalOverlayAddsIntoModalsLayoutAndRootOverlayIntoContentLayout() {
        val modal = ModalOverlay(context)
        val parent = FrameLayout(context)
        // Until a layout is assigned, adding a child fails, and the error names modalsLayout.
        val error = assertThrows(UninitializedPropertyAccessException::class.java) {
            modal.addChildView(View(context), FrameLayout.LayoutParams(1, 1), parent)
        }
        assertTrue(error.message!!.contains("modalsLayout"))
        val modalsLayout = CoordinatorLayout(context)
        modal.contentLayout = modalsLayout
        val child = View(context)
        modal.addChildView(child, FrameLayout.LayoutParams(1, 1), parent)
        // The child is wrapped in a frame that sits in the assigned layout, and the parent passed
        // in gets nothing.
        assertSame(modalsLayout, (child.parent as View).parent)
        assertEquals(0, parent.childCount)

        val activity = Robolectric.buildActivity(Activity::class.java).get()
        val content = FrameLayout(activity)
        val root = ModalOverlay(activity, content)
        val rootChild = View(activity)
        root.addChildView(rootChild, FrameLayout.LayoutParams(1, 1), parent)
        // An overlay built with a content layout puts its modal frame directly into that layout.
        assertSame(content, (rootChild.parent as ModalFrame).parent)
    }

    @Test
    fun loginSdkKindKeepsTheAuthsdkPreferences() {
        val prefs = context.getSharedPreferences("authsdk", Context.MODE_PRIVATE)
        prefs.edit().putString("token", "t1").commit()
        // The same preferences instance is returned, because Android hands back one object per
        // preferences name.
        assertSame(prefs, TypedHandler(context, 25).value)
    }

    @Test
    fun cellInfoKeepsOnlyNonEmptyValuesJoinedByAmpersands() {
        val info = CellularNetworkInfo()
        val handler = TypedHandler(info, 0)
        // The empty second value and the null sixth one are dropped, leaving five key=value pairs.
        // Their order is not checked.
        handler.onCellSnapshot(CellSnapshot(CellDescription("LTE", "", 1, 250, 12, null, -90)))
        assertEquals(
            setOf("network_type=LTE", "operator_id=1", "country_code=250", "cell_id=12", "signal_strength=-90"),
            info.cellInfo.split("&").toSet())
        // A snapshot without a description leaves the previous text as it was.
        handler.onCellSnapshot(CellSnapshot(null))
        assertEquals(5, info.cellInfo.split("&").size)
    }

    @Test
    fun textInputStateCountsTheEventAndNamesTheView() {
        val editText = ReactEditText(context)
        editText.id = 7
        editText.nativeEventCount = 3
        val state = (TypedHandler(TextInputStateSource(editText), 0).getStateUpdate() as WritableNativeMap).values
        // The event count is raised from 3 to 4 in both the returned map and the view. The view id
        // becomes the opaque cache id.
        assertEquals(mapOf("mostRecentEventCount" to 4, "opaqueCacheId" to 7), state)
        assertEquals(4, editText.nativeEventCount)
    }

    @Test
    fun imageSizeIsTheBitmapsByteCount() {
        val bitmap = Bitmap.createBitmap(10, 5, Bitmap.Config.ARGB_8888)
        // A 10 by 5 ARGB_8888 bitmap uses 4 bytes per pixel: 10 × 5 × 4 = 200.
        assertEquals(200, TypedHandler(0).sizeOf(StaticBitmapImage(bitmap)))
    }

    @Test
    fun animatedEventMatchesOnlyTheSameViewAndName() {
        // The second constructor argument, 3, is the view tag that match is checked against.
        val event = object : Event(1, 3) {
            override fun getEventName() = "topScroll"
        }
        val handler = TypedHandler(event, 0)
        // Both the view tag and the event name must be equal for a match.
        assertTrue(handler.match(3, "topScroll"))
        assertFalse(handler.match(4, "topScroll"))
        assertFalse(handler.match(3, "topChange"))
    }

    @Test
    fun appBarKeepsInsetsOnlyWhenFittingSystemWindowsAndDrawsBehindTheStatusBar() {
        val bar = InsetsLayout(context)
        bar.statusBarBackground = ColorDrawable(0xff000000.toInt())
        val handler = TypedHandler(bar, 10)
        val given = insets(24)
        // Without fitsSystemWindows the insets are returned as given and not stored.
        assertSame(given, handler.onApplyWindowInsets(bar, given))
        assertNull(bar.lastInsets)
        bar.fitsSystemWindows = true
        handler.onApplyWindowInsets(bar, given)
        assertSame(given, bar.lastInsets)
        // Once fitting, the insets are kept, the top inset is read from them, and drawing is
        // enabled for the status bar background.
        assertEquals(24, bar.topInset)
        assertFalse(bar.willNotDraw())
    }

    @Test
    fun sheetInsetsReplaceTheEdgeToEdgeCallback() {
        val sheet = SheetDialog(context)
        val handler = TypedHandler(sheet, 11)
        val given = insets(24)
        // The insets are returned unchanged, and each call installs a listener on the sheet.
        assertSame(given, handler.onApplyWindowInsets(sheet.sheetView, given))
        val first = sheet.listener
        handler.onApplyWindowInsets(sheet.sheetView, insets(30))
        assertNotSame(first, sheet.listener)
        val callbacks = BottomSheetBehavior::class.java.getDeclaredField("callbacks")
        callbacks.isAccessible = true
        // Only the newest listener remains in the behaviour's private callback list, so the
        // earlier one was removed rather than stacked.
        assertEquals(listOf(sheet.listener), callbacks.get(sheet.bottomSheetBehavior))
    }

    @Test
    fun snackbarSwipeFadesFromATenthToSixTenthsStartToEnd() {
        val behavior = SwipeDismissBehavior<View>()
        // Building the handler on the behaviour is enough to configure it. The private fields are
        // read back through reflection.
        TypedHandler(behavior)
        fun field(name: String) = SwipeDismissBehavior::class.java.getDeclaredField(name)
            .apply { isAccessible = true }.get(behavior)
        assertEquals(0.1f, field("alphaStartSwipeDistance"))
        assertEquals(0.6f, field("alphaEndSwipeDistance"))
        assertEquals(SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END, field("swipeDirection"))
    }

    @Test
    fun providerPassesTheValueOnAndRejectsNull() {
        val dependency = Dependency()
        assertSame(dependency, TypedHandler(object : ValueProvider {
            override fun provide() = dependency
        }, 0).provide())
        val error = assertThrows(NullPointerException::class.java) {
            TypedHandler(object : ValueProvider {
                override fun provide() = null
            }, 0).provide()
        }
        // A null from the provider is rejected with this exact message.
        assertEquals("Cannot return null from a non-@Nullable @Provides method", error.message)
    }

    @Test
    fun threadCheckAcceptsOnlyTheFirstCallingThread() {
        val handler = TypedHandler(0)
        // The first call pins the calling thread, and repeat calls from it pass.
        handler.checkThread()
        handler.checkThread()
        var failure: Throwable? = null
        val other = Thread { failure = runCatching { handler.checkThread() }.exceptionOrNull() }
        other.start()
        // Joining the thread ensures its failure is visible here. The failure is captured rather
        // than thrown on that thread.
        other.join()
        assertTrue(failure is AssertionError)
    }
}
