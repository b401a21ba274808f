/*
 * Checks three card entry fields built with a Robolectric attribute set. Text put into each
 * field's EditText is filtered and length-limited as it is set, and textFieldValue holds the
 * digits only. The validate call or the editor's Next action produces the error message.
 */
package cardviews

import android.view.View
import android.view.inputmethod.EditorInfo
import com.yandex.pay.core.ui.views.CardNumberInput
import com.yandex.pay.core.ui.views.CvnInput
import com.yandex.pay.core.ui.views.ExpirationDateInput
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CardInputsTest {
    private val context = RuntimeEnvironment.getApplication()
    private val attrs = Robolectric.buildAttributeSet().build()

    @Test
    fun cardNumberIsGroupedAndCheckedWhenEditingEnds() {
        val input = CardNumberInput(context, attrs)
        val edit = input.binding.editText
        var changes = 0
        input.onTextChanged = { changes++ }
        edit.setText("4111-1111 1111 1112 99999")
        // Non-digits are dropped, the 21 typed digits are cut to 19, and the result is grouped in
        // fours with spaces.
        assertEquals("4111 1111 1111 1112 999", edit.text.toString())
        assertEquals("4111111111111112999", input.textFieldValue)
        // Reformatting the text does not raise a second change callback: one setText gives one
        // call.
        assertEquals(1, changes)

        edit.setText("4111111111111112")
        edit.onEditorAction(EditorInfo.IME_ACTION_NEXT)
        // 4111111111111112 fails the Luhn checksum, so finishing with Next shows the error;
        // 4111111111111111 passes and hides it again.
        assertEquals("Check the card number", input.binding.errorText.text.toString())
        assertEquals(View.VISIBLE, input.binding.errorText.visibility)

        edit.setText("4111111111111111")
        edit.onEditorAction(EditorInfo.IME_ACTION_NEXT)
        assertEquals(View.GONE, input.binding.errorText.visibility)

        var finished = 0
        input.onFinishEditing = { finished++ }
        edit.setText("1")
        edit.onEditorAction(EditorInfo.IME_ACTION_NEXT)
        // Next calls onFinishEditing, and with the single digit 1 the error text stays hidden.
        assertEquals(1, finished)
        assertEquals(View.GONE, input.binding.errorText.visibility)
    }

    @Test
    fun expiryKeepsFourDigitsAndRejectsBadOrPastMonths() {
        val input = ExpirationDateInput(context, attrs)
        val edit = input.binding.editText
        val year = Calendar.getInstance().get(Calendar.YEAR) % 100
        edit.setText("12/${year + 1}9")
        // The slash and the stray fifth digit are dropped, leaving month 12 followed by next
        // year's two digits.
        assertEquals("12${year + 1}", edit.text.toString())
        assertNull(input.validate())
        edit.setText("13${year + 1}")
        // Month 13, last year's date and a text holding only a month all give the same message.
        assertEquals("Check the expiry date", input.validate())
        edit.setText("01${year - 1}")
        assertEquals("Check the expiry date", input.validate())
        edit.setText("01")
        assertEquals("Check the expiry date", input.validate())
    }

    @Test
    fun cvnTakesThreeOrFourDigits() {
        val input = CvnInput(context, attrs)
        val edit = input.binding.editText
        edit.setText("12")
        // Two digits are too few; a fifth digit is cut off, leaving a valid four-digit code.
        assertEquals("Check the code", input.validate())
        edit.setText("12345")
        assertEquals("1234", input.textFieldValue)
        assertNull(input.validate())
    }
}
