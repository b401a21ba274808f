/*
 * Polling runs as a chain of callbacks rather than a loop. Each polled value is tested, and a
 * false result schedules a delay whose completion sends the next request. There is no attempt
 * limit, so only the condition, an error or a rejected schedule ends it.
 */
package retry

import app.pay.PaymentHub
import app.payment.PollingInterval
import ce.PollingCondition
import com.bumptech.glide.CommonUtils
import net.norsarix.AsyncRequest
import net.norsarix.DelayedResolve
import net.norsarix.DelegatingExecutor
import net.norsarix.DeferredPromise
import net.norsarix.ListenableTask
import net.norsarix.PromiseException
import net.norsarix.ValueResult
import java.util.concurrent.RejectedExecutionException

/**
 * Sends [request] until [condition] is met, waiting the interval of [params] (`second`) between
 * two requests on its scheduler (`fourth`). The task settles with the last polled value, or fails
 * with the request's or the condition's error; a scheduler that no longer takes work fails it
 * with "Polling cancelled".
 */
class Poller(
    private val request: Function0<Any?>,
    private val condition: PollingCondition,
    private val params: PaymentHub,
) {
    /**
     * params.fourth must be a DelegatingExecutor, or the cast fails at construction. The same
     * executor backs the result and every delay.
     */
    private val scheduler = params.fourth as DelegatingExecutor
    private val result = DeferredPromise(scheduler)

    fun start(): ListenableTask {
        poll()
        return result.task
    }

    private fun poll() {
        // Polling ends on either failure: a throw while starting the request, or the request's own
        // error reported through map.
        try {
            val task = request.invoke() as AsyncRequest
            AsyncRequest.map(task, { value -> onPolled(value) }, { error -> result.fail(error as PromiseException) }, 1)
        } catch (error: Throwable) {
            result.fail(CommonUtils.asPromiseException(error))
        }
    }

    private fun onPolled(value: Any?) {
        val done = try {
            condition.isDone(value)
        } catch (error: Throwable) {
            result.fail(CommonUtils.asPromiseException(error))
            return
        }
        if (done) {
            result.task.future.complete(ValueResult(value))
            result.task.actionTask.cancel(true)
            return
        }
        try {
            // Each round makes a fresh promise. DelayedResolve settles it after params.second's
            // millis, and the map on its task sends the next request.
            val delay = DeferredPromise(scheduler)
            scheduler.execute(DelayedResolve((params.second as PollingInterval).millis, delay))
            AsyncRequest.map(delay.task, { poll() }, null, 5)
        } catch (error: RejectedExecutionException) {
            result.fail(PromiseException("Polling cancelled", error))
        }
    }
}
