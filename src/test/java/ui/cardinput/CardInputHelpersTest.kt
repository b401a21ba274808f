/*
 * Exercises the card form's controllers on bare input views: grouping and length limits for the
 * number, month padding for the expiry, and the finish-typing path. Finishing is triggered by
 * IME_ACTION_NEXT. Invalid text shows the input's error and hands nothing on, while valid text
 * reaches onFinishTyping.
 */
package ui.cardinput

import android.view.View
import android.view.inputmethod.EditorInfo
import app.model.SelectableItem
import com.facebook.imagepipeline.producers.CardSelection
import com.yandex.pay.core.ui.views.CardNumberInput
import com.yandex.pay.core.ui.views.CvnInput
import com.yandex.pay.core.ui.views.ExpirationDateInput
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ui.spans.PaddingSpan

@RunWith(RobolectricTestRunner::class)
class CardInputHelpersTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun cardNumberIsGroupedByItsBrandAndKeptWhenTooLongOrCollapsed() {
        val input = CardNumberInput(context)
        val controller = CardNumberController(input)
        val edit = input.binding.editText
        // A 15-digit number groups 4-6-5, and a 16th digit is refused so the old text stays. A
        // 16-digit number groups 4-4-4-4. Once the layout is COLLAPSED, new text is ignored.
        edit.setText("378282246310005")
        assertEquals("3782 822463 10005", edit.text.toString())
        edit.setText("3782822463100051")
        assertEquals("3782 822463 10005", edit.text.toString())
        edit.setText("4111111111111111")
        assertEquals("4111 1111 1111 1111", edit.text.toString())
        controller.layoutType = CardNumberLayout.COLLAPSED
        edit.setText("5555")
        assertEquals("4111 1111 1111 1111", edit.text.toString())
    }

    @Test
    fun expiryMonthGetsItsZeroAndAGapAfterIt() {
        val input = ExpirationDateInput(context)
        ExpirationDateController(input)
        val edit = input.binding.editText
        // A lone 5 becomes 05, with a PaddingSpan marking the gap after it. A lone 1 stays as
        // typed and gets no span.
        edit.setText("5")
        assertEquals("05", edit.text.toString())
        assertEquals(1, edit.text.getSpans(0, 2, PaddingSpan::class.java).size)
        edit.setText("")
        edit.setText("1")
        assertEquals("1", edit.text.toString())
        assertEquals(0, edit.text.getSpans(0, 1, PaddingSpan::class.java).size)
    }

    @Test
    fun finishingShowsTheErrorOrHandsOnTheValueAndRowClicksPassTheirIndex() {
        val finished = mutableListOf<Any?>()
        val expiry = ExpirationDateInput(context)
        ExpirationDateController(expiry).onFinishTyping = { finished += it }
        val cvn = CvnInput(context)
        CvnController(cvn).onFinishTyping = { finished += it }
        val number = CardNumberInput(context)
        CardNumberController(number).onFinishTyping = { finished += it }
        fun finish(input: com.yandex.pay.core.ui.views.CardInputView, text: String) {
            input.binding.editText.setText(text)
            input.binding.editText.onEditorAction(EditorInfo.IME_ACTION_NEXT)
        }
        // 1399 shows the expiry error, and 1299 clears it and hands on ExpirationDate(12, 99). CVN
        // 12 shows an error while 123 passes. The number arrives as plain digits without the
        // grouping spaces, so only these three values reach finished.
        finish(expiry, "1399")
        assertEquals(View.VISIBLE, expiry.binding.errorText.visibility)
        finish(expiry, "1299")
        assertEquals(View.GONE, expiry.binding.errorText.visibility)
        finish(cvn, "12")
        assertEquals(View.VISIBLE, cvn.binding.errorText.visibility)
        finish(cvn, "123")
        finish(number, "4111111111111111")
        assertEquals(listOf<Any?>(ExpirationDate(12, 99), "123", "4111111111111111"), finished)

        var picked: Any? = null
        // IndexedDispatch hands its fixed index 2 to the selection's callback, whatever item it is
        // invoked with.
        val selection = CardSelection(listOf("a", "b", "c"), 0, { index: Any? -> picked = index }, {})
        assertNull(picked)
        IndexedDispatch(selection, 2).invoke(object : SelectableItem {})
        assertEquals(2, picked)
    }
}
