/*
 * Robolectric tests for CallbackAdapter, which wraps one value and an integer kind and acts
 * according to what it wraps. It can apply text, a typeface or a size to views, or observe
 * LiveData and forward states to a sheet or dialog. It can also compute bounds for anchor views,
 * build a safe-area state update, or create a view model lazily. Each test builds the adapter
 * directly and checks only its visible effect on real Android objects.
 */
package app.ui

import android.app.Activity
import android.graphics.Rect
import android.graphics.Typeface
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import anchor.AnchorHolderImpl
import app.ui.adapter.CallbackAdapter
import checkout.PaymentResult
import com.facebook.react.bridge.WritableNativeMap
import insets.InsetsState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import params.NumberParam
import presenter.ViewPresenter
import ru.cloudpayments.sdk.ui.PaymentActivity
import ru.cloudpayments.sdk.ui.dialogs.base.BaseVMBottomSheetFragment
import ru.cloudpayments.sdk.ui.dialogs.base.BaseVMDialogFragment
import ru.cloudpayments.sdk.viewmodel.BaseViewState
import viewmodel.ViewModelLazy

@RunWith(RobolectricTestRunner::class)
class CallbackAdapterTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Sheet and Dialog record every state passed to render, so the test can check what the adapter
     * forwarded.
     */
    class Sheet : BaseVMBottomSheetFragment() {
        val states = mutableListOf<BaseViewState>()
        override fun render(state: BaseViewState) { states += state }
    }

    class Dialog : BaseVMDialogFragment() {
        val states = mutableListOf<BaseViewState>()
        override fun render(state: BaseViewState) { states += state }
    }

    @Test
    fun viewCallbacksApplyTextTypefaceAndSize() {
        val controller = ViewController(context, "screen")
        CallbackAdapter("Pay", 0).applyToView(controller)
        val text = TextView(context)
        // The typeface goes through ViewPresenter.applyCallback while the title and size go
        // through applyToView, so both entry points are exercised. Kind 0 sets the controller
        // title, 3 the typeface and 2 the text size.
        ViewPresenter(text).applyCallback(CallbackAdapter(Typeface.MONOSPACE, 3))
        CallbackAdapter(NumberParam(21), 2).applyToView(text)

        assertEquals("Pay", controller.title)
        assertSame(Typeface.MONOSPACE, text.typeface)
        // The NumberParam value 21 is read back from getTextSize as 21f.
        assertEquals(21f, text.textSize)
    }

    @Test
    fun sheetAndDialogRenderEachEmittedState() {
        val sheet = Sheet()
        val dialog = Dialog()
        val states = MutableLiveData<Any?>()
        // With kinds 11 and 5 the adapter acts as an observer that passes each emitted value to
        // the sheet's and the dialog's render.
        states.observeForever(CallbackAdapter(sheet, 11))
        states.observeForever(CallbackAdapter(dialog, 5))
        val state = BaseViewState()

        // Setting the value here delivers it to both forever-observers, so each one records
        // exactly one state.
        states.value = state

        assertEquals(listOf(state), sheet.states)
        assertEquals(listOf(state), dialog.states)
    }

    @Test
    fun textBoundsUseMarginsForTheAnchorAndWindowPlaceOtherwise() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val root = FrameLayout(activity)
        val from = TextView(activity)
        val to = TextView(activity)
        root.addView(from, FrameLayout.LayoutParams(50, 20).apply { leftMargin = 5; topMargin = 7 })
        root.addView(to, FrameLayout.LayoutParams(100, 40).apply { leftMargin = 16; topMargin = 32 })
        activity.setContentView(root)
        // Idling the main looper lets layout run, so the views have positions before their bounds
        // are read.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val origin = IntArray(2).also { root.getLocationInWindow(it) }
        val bounds = CallbackAdapter(AnchorHolderImpl(from, to), 0)

        // For the holder's second view the rect comes straight from its margins and size: left 16,
        // top 32, right 16+100=116, bottom 32+40=72.
        assertEquals(Rect(16, 32, 116, 72), bounds.b(to))
        // For the first view the margins 5 and 7 are offset by the root's window origin, giving
        // right origin+55 and bottom origin+27.
        assertEquals(Rect(origin[0] + 5, origin[1] + 7, origin[0] + 55, origin[1] + 27), bounds.b(from))
    }

    @Test
    fun safeAreaInsetsGoUnderInsets() {
        val update = CallbackAdapter(InsetsState(10f, 20f, 30f, 40f), 0).getStateUpdate() as WritableNativeMap
        val insets = update.values["insets"] as WritableNativeMap

        // The update holds only the insets key. The four floats come back as doubles under top,
        // right, bottom and left, in constructor order.
        assertEquals(listOf("insets"), update.values.keys.toList())
        assertEquals(mapOf("top" to 10.0, "right" to 20.0, "bottom" to 30.0, "left" to 40.0), insets.values)
    }

    @Test
    fun viewModelLazyKeepsTheFirstCreatedValue() {
        val owner = object : ViewModelStoreOwner {
            val store = ViewModelStore()
            override fun getViewModelStore() = store
        }
        var made = 0

        // The second lazy on the same owner returns the value the first one stored, and its
        // factory never runs, so made stays 1.
        assertEquals("first", ViewModelLazy(owner) { made++; "first" }.value)
        assertEquals("first", ViewModelLazy(owner) { made++; "second" }.value)
        assertEquals(1, made)
    }
}
