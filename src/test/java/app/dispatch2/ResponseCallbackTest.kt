/*
 * Drives ResponseCallback with several kind codes and checks what reaches the user callback once
 * the main looper runs. Kind 4 passes a detailed status through, kind 8 turns a status-only reply
 * into Unit, and failures become ResultAction values. Kind 9 maps validation subcodes of an
 * UnknownApiError onto PaymentsSdkError entries.
 */
package app.dispatch2

import android.os.Looper
import app.model.PaymentsSdkError
import app.payment.StatusOnlyResponse
import app.payment.StatusWithDetails
import app.payment.UnknownApiError
import app.result.ResultAction
import net.norsarix.PromiseException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ResponseCallbackTest {
    private val api = PaymentsApi()
    private val delivered = mutableListOf<Any?>()
    private val callback: (Any?) -> Any? = { delivered += it }

    /**
     * Clears earlier deliveries, invokes the callback and drains the main looper, since delivery
     * runs as posted work. Returns a copy so the next call cannot change it.
     */
    private fun deliver(kind: Int, value: Any?): List<Any?> {
        delivered.clear()
        ResponseCallback(api, callback, kind).invoke(value)
        shadowOf(Looper.getMainLooper()).idle()
        return delivered.toList()
    }

    @Test
    fun resultsAndErrorsArePostedToTheCallback() {
        val details = StatusWithDetails("success", "n", "l", "d", "r", 0)
        assertEquals(listOf(details), deliver(4, details))
        assertEquals(listOf(Unit), deliver(8, StatusOnlyResponse("success", 0)))
        assertEquals(listOf(ResultAction("Timeout")), deliver(3, PromiseException("Timeout", null)))
    }

    @Test
    fun validationSubcodesMapToTheSdkError() {
        assertEquals(listOf(ResultAction(PaymentsSdkError.AmountLimitExceeded)), deliver(9, UnknownApiError("validate", 1, 1)))
        assertEquals(listOf(ResultAction(PaymentsSdkError.UnknownMerchantOrigin)), deliver(9, UnknownApiError("validate", 1, 13)))
        // Subcodes 0 and 3 both fall back to the generic validation problem.
        assertEquals(listOf(ResultAction(PaymentsSdkError.UnknownValidationProblem)), deliver(9, UnknownApiError("validate", 1, 0)))
        assertEquals(listOf(ResultAction(PaymentsSdkError.UnknownValidationProblem)), deliver(9, UnknownApiError("validate", 1, 3)))
        assertEquals(listOf(ResultAction("Bad gateway")), deliver(9, PromiseException("Bad gateway", null)))
        // Subcode 14 has no mapping, and it fails only when the posted work runs, not during
        // invoke.
        ResponseCallback(api, callback, 9).invoke(UnknownApiError("validate", 1, 14))
        assertThrows(RuntimeException::class.java) { shadowOf(Looper.getMainLooper()).idle() }
    }
}
