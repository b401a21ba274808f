package app.bridge

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.WindowInsetsCompat
import app.modal.ModalFrame
import app.modal.ModalOverlay
import com.facebook.react.bridge.WritableNativeMap
import com.facebook.react.uimanager.events.d
import com.facebook.react.views.textinput.ReactEditText
import com.facebook.react.views.textinput.s_2
import com.yandex.metrica.impl.interact.CellularNetworkInfo
import com.yandex.metrica.impl.ob.Zj
import com.yandex.metrica.impl.ob.uj
import image.StaticBitmapImage
import inject.ValueProvider
import layout.InsetsLayout
import model.Dependency
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TypedHandlerTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private fun params() = ViewGroup.LayoutParams(10, 10)

    @Test
    fun overlaysPutChildrenInOneFrameInTheirLayout() {
        val outer = FrameLayout(context)
        val overlay = TypedHandler(context, 3)
        overlay.addChildView(View(context), params(), outer)
        overlay.addChildView(View(context), params(), outer)
        val frame = outer.getChildAt(0) as ModalFrame
        assertEquals(listOf(1, 2), listOf(outer.childCount, frame.childCount))

        val modals = ModalOverlay(context)
        assertThrows(UninitializedPropertyAccessException::class.java) {
            modals.addChildView(View(context), params(), outer)
        }
        val modalsLayout = CoordinatorLayout(context)
        modals.contentLayout = modalsLayout
        val child = View(context)
        modals.addChildView(child, params(), outer)
        assertSame(modalsLayout, (child.parent as View).parent)
    }

    @Test
    fun loginPreferencesAreTheAuthSdkStore() {
        (TypedHandler(context, 25).value as SharedPreferences).edit().putString("token", "t").commit()
        assertEquals("t", context.getSharedPreferences("authsdk", Context.MODE_PRIVATE).getString("token", null))
    }

    @Test
    fun cellInfoBecomesAQueryStringWithoutEmptyValues() {
        val info = CellularNetworkInfo()
        TypedHandler(info, 0).a(Zj(uj("LTE", "", 1, 250, 12, null, -80)))
        assertEquals(
            setOf("network_type=LTE", "operator_id=1", "country_code=250", "cell_id=12", "signal_strength=-80"),
            info.a.split("&").toSet(),
        )
        TypedHandler(info, 0).a(Zj(null))
        assertEquals(5, info.a.split("&").size)
    }

    @Test
    fun nativeCallbacks() {
        val editText = ReactEditText(context).apply { id = 5; l = 2 }
        val state = TypedHandler(s_2(editText), 0).e() as WritableNativeMap
        assertEquals(mapOf("mostRecentEventCount" to 3, "opaqueCacheId" to 5), state.values)

        val bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)
        assertEquals(64, TypedHandler().sizeOf(StaticBitmapImage(bitmap)))

        val matcher = TypedHandler(object : d(7) { override fun h() = "topChange" }, 0)
        assertEquals(listOf(true, false, false), listOf(matcher.p(7, "topChange"), matcher.p(7, "topBlur"), matcher.p(8, null)))
        assertThrows(NullPointerException::class.java) { matcher.p(7, null) }

        val field = TypedHandlerTest::class.java.getDeclaredField("context")
        assertEquals(field.toString(), TypedHandler(field).toString())
    }

    @Test
    fun appBarKeepsInsetsOnlyWhenFittingSystemWindows() {
        val appBar = InsetsLayout(context).apply { fitsSystemWindows = true }
        val insets = WindowInsetsCompat.Builder().build()
        assertSame(insets, TypedHandler(appBar, 10).onApplyWindowInsets(appBar, insets))
        assertSame(insets, appBar.lastInsets)
        assertTrue(appBar.willNotDraw())
        appBar.fitsSystemWindows = false
        TypedHandler(appBar, 10).onApplyWindowInsets(appBar, insets)
        assertNull(appBar.lastInsets)
    }

    @Test
    fun providerRejectsNullAndThreadCheckKeepsTheFirstThread() {
        val dependency = Dependency()
        assertSame(dependency, TypedHandler(object : ValueProvider { override fun provide() = dependency }, 0).provide())
        val error = assertThrows(NullPointerException::class.java) {
            TypedHandler(object : ValueProvider { override fun provide(): Any? = null }, 0).provide()
        }
        assertEquals("Cannot return null from a non-@Nullable @Provides method", error.message)

        val asserter = TypedHandler(null as Any?, 0)
        asserter.checkThread()
        asserter.checkThread()
        var failure: Throwable? = null
        val other = Thread { failure = runCatching { asserter.checkThread() }.exceptionOrNull() }
        other.start()
        other.join()
        assertTrue(failure is AssertionError)
        assertFalse(asserter.value === other)
    }
}
