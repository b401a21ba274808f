/*
 * Walks CheckoutButton through every CheckoutButtonState, checking the title, amount, progress
 * bar, end drawable and clickability after each updateView.
 */
package cardviews

import android.view.View
import com.yandex.pay.core.ui.views.CheckoutButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.cloudpayments.sdk.R
import viewstate.CheckoutButtonState

@RunWith(RobolectricTestRunner::class)
class CheckoutButtonTest {
    @Test
    fun drawsEachStateAndTakesClicksOnlyWhenReadyAndEnabled() {
        val button = CheckoutButton(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build())
        val title = button.requireViewById<android.widget.TextView>(R.id.checkout_button_title)
        val amount = button.requireViewById<View>(R.id.checkout_button_value)
        val progress = button.requireViewById<View>(R.id.checkout_button_progress)
        var clicks = 0
        button.value = "$1,500.50"
        button.onClick = { clicks++ }
        button.updateView()
        button.performClick()
        assertEquals(1, clicks)
        assertEquals("Pay", title.text.toString())
        assertEquals(View.VISIBLE, amount.visibility)
        assertEquals(View.GONE, progress.visibility)
        // The default state with an amount shows the title and the amount, hides progress and
        // passes clicks to onClick.
        assertTrue(button.isClickable)

        button.disabled = true
        button.updateView()
        // disabled alone removes clickability, and it stays set for the rest of the test.
        assertFalse(button.isClickable)

        // drop(1) skips the first declared state, the one tested above; the rest are visited in
        // declaration order, so the expected list below depends on that order.
        val seen = CheckoutButtonState.values().drop(1).map { state ->
            button.state = state
            button.value = ""
            button.updateView()
            assertFalse(button.isClickable)
            assertEquals(View.GONE, amount.visibility)
            // Each triple records whether a non-empty title shows, the progress bar's visibility
            // and whether an end drawable is set.
            Triple(title.visibility == View.VISIBLE && title.text.isNotEmpty(), progress.visibility, title.compoundDrawablesRelative[2] != null)
        }
        // The second state shows the title and the spinner, the third only the spinner, and the
        // last two the title with an end drawable.
        assertEquals(
            listOf(
                Triple(true, View.VISIBLE, false),
                Triple(false, View.VISIBLE, false),
                Triple(true, View.GONE, true),
                Triple(true, View.GONE, true),
            ),
            seen
        )
        // This is the title text left by the last state.
        assertEquals("Payment unavailable", title.text.toString())
    }
}
