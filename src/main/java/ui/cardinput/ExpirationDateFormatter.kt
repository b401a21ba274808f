/*
 * Reformats an expiry-date Editable after each edit and clears any error shown on the controller's
 * input view. The second argument says whether the edit was an insertion. The formatter pads a
 * lone month digit, then replaces all PaddingSpans with a single span on the second character.
 */
package ui.cardinput

import android.text.Editable
import android.text.Spanned
import com.yandex.pay.core.ui.views.ExpirationDateInput
import ui.format.FormatCallback
import ui.spans.PaddingSpan

public class ExpirationDateFormatter(private val controller: ExpirationDateController) : FormatCallback {

    override fun invoke(p0: Any?, p1: Any?): Any? {
        val editable = p0 as Editable
        val isInsertion = p1 as Boolean
        // A single month digit above 1 gets a leading zero
        if (isInsertion && editable.length == 1) {
            val month = Character.getNumericValue(editable[0])
            if (month > 1) {
                // The typed digit is saved before being overwritten, so "5" becomes "0" and then
                // "05".
                val charAt0 = editable[0]
                editable.replace(0, 1, "0")
                editable.append(charAt0)
            }
        }
        // Old spans are removed first so repeated edits never stack padding spans.
        val oldSpans = editable.getSpans(0, editable.length, PaddingSpan::class.java)
        for (span in oldSpans) {
            editable.removeSpan(span)
        }
        if (editable.length >= 2) {
            // The span covers only the second month digit, so padding appears after the month once
            // both digits exist.
            editable.setSpan(
                PaddingSpan(),
                1,
                2,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        (controller.inputView() as ExpirationDateInput).clearError()
        return Unit
    }
}
