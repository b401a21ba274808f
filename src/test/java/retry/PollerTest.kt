/*
 * Runs Poller against a scripted list of status answers on a real thread pool. It reports how the
 * polling ended and how many requests were made. poll feeds the answers in order through the
 * request function. The PollingCondition built over a verify StatusCheck decides after each answer
 * whether to ask again, succeed or fail.
 */
package retry

import app.pay.PaymentHub
import app.payment.BindingService
import app.payment.ExtendedResponse
import app.payment.PollingInterval
import app.ui.GroupedFunction
import ce.PollingCondition
import net.norsarix.ErrorResult
import net.norsarix.PromiseBase
import net.norsarix.PromiseException
import net.norsarix.PromiseUtils
import net.norsarix.ValueResult
import net.norsarix.WrappedExecutor
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class PollerTest {
    /**
     * Shared by every poll in a test; shutting its delegate down stops all later scheduling on it.
     */
    private val scheduler = WrappedExecutor(Executors.newCachedThreadPool(), 1)

    private fun status(status: String, redirect: String? = null) =
        ExtendedResponse(status, null, "desc", "42", redirect, null)

    /** Polls the given answers in turn, counting the requests sent. */
    private fun poll(vararg answers: ExtendedResponse, onRequest: () -> Unit = {}): Pair<Any?, Int> {
        var sent = 0
        val condition = PollingCondition(GroupedFunction(StatusCheck(BindingService("verify")), 11), 3)
        val params = PaymentHub(null, PollingInterval(5), null, scheduler, 23)
        // Each request runs onRequest, then takes the next scripted answer and bumps sent, so sent
        // equals the number of requests made.
        val task = Poller({ onRequest(); PromiseUtils.succeeded(answers[sent++]) }, condition, params).start()
        val state = (task as PromiseBase).future.get(5, TimeUnit.SECONDS)
        return (if (state is ValueResult) state.value else (state as ErrorResult).error) to sent
    }

    @Test
    fun statusIsPolledUntilTheBindingSucceeds() {
        val success = status("SUCCESS")
        // A PENDING answer that carries a redirect URL does not end the polling. Only SUCCESS
        // does, here on the third request.
        assertEquals(success to 3, poll(status("PENDING"), status("PENDING", "https://bank/3ds"), success))
    }

    @Test
    fun aFailedStatusOrAStoppedSchedulerFailsThePolling() {
        val (failed, sent) = poll(status("PENDING"), status("FAIL"))
        // The failure message combines the service name given to BindingService with the
        // response's description.
        assertEquals("Card binding failed on verify: desc" to 2, (failed as PromiseException).message to sent)
        // The scheduler is stopped during the first request, so the next poll cannot be scheduled
        // and the task rejects as cancelled. This check runs last because the stopped scheduler
        // would break any later poll.
        val (cancelled, _) = poll(status("PENDING")) { scheduler.delegate.shutdown() }
        assertEquals("Polling cancelled", (cancelled as PromiseException).message)
    }
}
