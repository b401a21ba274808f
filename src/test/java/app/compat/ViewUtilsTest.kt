/*
 * These tests cover the static helpers on ViewUtils. They include colour clamping and alpha
 * scaling, insets type indexing and canvas Z toggling. They also cover locale persistence, toggle
 * events sent to the React dispatcher, a small object pool, recursive file walking and deletion,
 * checks on internationalisation options, and detaching a view. Each test calls a helper directly
 * and checks its result or side effect, without shared state apart from the application context.
 */
package app.compat

import android.graphics.Canvas
import android.widget.FrameLayout
import org.robolectric.RuntimeEnvironment
import app.errors.InvalidOptionException
import app.events.ToggleEvent
import app.factory.InstanceFactory
import app.files.FileVisitor
import app.intl.UndefinedValue
import app.uimanager.EventDispatcherLookup
import app.widget.ToggleView
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.events.EventDispatcherListener
import java.io.File
import java.nio.file.Files
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ViewUtilsTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun colourHelpersClampAndScaleAlpha() {
        assertEquals(255, ViewUtils.clampToByte(255.6))
        // Values are rounded and clamped, so 255.6 gives 255 and -0.4 gives 0.
        assertEquals(0, ViewUtils.clampToByte(-0.4))
        // The alpha is scaled by the factor out of 255: 255 × 128 / 255 = 128, or 0x80. The colour
        // bits stay as they were.
        assertEquals(0x80123456.toInt(), ViewUtils.multiplyAlpha(0xff123456.toInt(), 128))
        assertEquals(0x00123456, ViewUtils.multiplyAlpha(0xff123456.toInt(), 0))
    }

    @Test
    fun insetsTypeIndexIsTheBitPositionAndRejectsCombinedFlags() {
        // 8 is 1 shl 3, so its index is 3. The value 3 has two bits set and is rejected.
        assertEquals(3, ViewUtils.typeToIndex(8))
        val error = assertThrows(IllegalArgumentException::class.java) { ViewUtils.typeToIndex(3) }
        assertEquals("type needs to be >= FIRST and <= LAST, type=3", error.message)
    }

    @Test
    fun zOrderIsToggledOnTheCanvas() {
        val canvas = Canvas()
        ViewUtils.setZEnabled(canvas, true)
        ViewUtils.setZEnabled(canvas, false)
        // Turning Z on and then off is expected to complete without setting barrierMethodsFetched.
        assertFalse(ViewUtils.barrierMethodsFetched)
    }

    @Test
    fun localesArePersistedReadBackAndClearedByAnEmptyValue() {
        ViewUtils.persistLocales(context, "en-US,ru")
        assertEquals("en-US,ru", ViewUtils.readLocales(context))
        // Persisting an empty string stores it, and it reads back as empty.
        ViewUtils.persistLocales(context, "")
        assertEquals("", ViewUtils.readLocales(context))
    }

    @Test
    fun toggleEventReachesTheSurfaceDispatcher() {
        // The surface id 7 and the view id 42 should both appear on the dispatched event.
        val themed = ThemedReactContext(context, 7)
        val view = ToggleView(themed).apply { id = 42 }
        val events = mutableListOf<Any?>()
        EventDispatcherLookup.getEventDispatcher(themed, 42).listeners.add(object : EventDispatcherListener {
            override fun onEventDispatch(event: Any?) {
                events += event
            }
        })
        ViewUtils.emitToggleEvent(view, true)
        val event = events.single() as ToggleEvent
        assertEquals(listOf(7, 42, true), listOf(event.surfaceId, event.viewTag, event.isChecked))
    }

    @Test
    fun poolReusesReleasedInstancesAndCreatesWhenEmpty() {
        // The pool holds one instance and creates new ones through the factory when it is empty.
        val provider = ViewUtils.createPooledProvider(1, InstanceFactory { StringBuilder() })
        val first = provider.acquire()
        provider.release(first)
        // A released instance is handed out again as the same object.
        assertSame(first, provider.acquire())
        // The pool is now empty, so a fresh instance is created.
        assertTrue(provider.acquire() !== first)
    }

    @Test
    fun fileTreeIsWalkedInOrderAndDeleted() {
        val root = Files.createTempDirectory("tree").toFile()
        File(root, "sub").mkdir()
        File(root, "sub/a.txt").writeText("a")
        val seen = mutableListOf<String>()
        ViewUtils.walkFiles(root, object : FileVisitor {
            override fun enterDirectory(directory: File) { seen += "enter ${directory.name}" }
            override fun visitFile(file: File) { seen += "file ${file.name}" }
            override fun leaveDirectory(directory: File) { seen += "leave ${directory.name}" }
        })
        // Directories are entered before their contents and left after them, so the walk is
        // depth-first.
        assertEquals(listOf("enter ${root.name}", "enter sub", "file a.txt", "leave sub", "leave ${root.name}"), seen)
        // Deletion reports success, and the root no longer exists afterwards.
        assertTrue(ViewUtils.deleteTree(root))
        assertFalse(root.exists())
    }

    @Test
    fun intlOptionsAreCheckedForTypeRangeAndAllowedValues() {
        val options = mapOf("style" to "short", "flag" to null)
        // A present value that is in the allowed list is returned as is.
        assertEquals("short", ViewUtils.readOption(options, "style", 2, arrayOf("short", "long"), "long"))
        // A missing key falls back to the default.
        assertEquals("long", ViewUtils.readOption(options, "missing", 2, UndefinedValue(), "long"))
        // With type code 1 the string value for "style" is rejected.
        assertThrows(InvalidOptionException::class.java) { ViewUtils.readOption(options, "style", 1, UndefinedValue(), null) }
        // An undefined number takes the default. 5.0 lies outside 0 to 3 and throws.
        assertEquals(2.0, ViewUtils.resolveNumberOption(UndefinedValue(), 0.0, 3.0, 2.0))
        assertThrows(InvalidOptionException::class.java) { ViewUtils.resolveNumberOption(5.0, 0.0, 3.0, 2.0) }
        assertNull(ViewUtils.enumFromValue(Thread.State::class.java, "none"))
        // Matching ignores case, so "new" gives NEW, and an unknown value gives null.
        assertEquals(Thread.State.NEW, ViewUtils.enumFromValue(Thread.State::class.java, "new"))
    }

    @Test
    fun removeFromParentDetachesTheView() {
        val parent = FrameLayout(context)
        val child = FrameLayout(context)
        parent.addView(child)
        ViewUtils.removeFromParent(child)
        assertEquals(0, parent.childCount)
        assertNull(child.parent)
        // Null is accepted and does nothing.
        ViewUtils.removeFromParent(null)
    }
}
