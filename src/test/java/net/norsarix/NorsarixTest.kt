/*
 * Exercises the norsarix promise layer, its JSON value tree and its request pipeline against real
 * executors and a local mock HTTP server. Every test ends by blocking on a task's future through
 * settled. settled turns either outcome into a plain value, so one assertEquals covers both a
 * resolve and a reject. Chains are built with AsyncRequest.map and then, and tasks are started
 * with ListenableTask or DeferredPromise. The HTTP test gives InterceptorChain a handler that
 * sends over OkHttp and settles a DeferredPromise from the response callback.
 */
package net.norsarix

import actions.Action
import java.util.concurrent.TimeUnit
import json.JsonConverter
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class NorsarixTest {
    /**
     * Adapts a two-argument lambda to Action. It drops the BaseTask argument and passes on only
     * the resolve and reject functions, in that order.
     */
    private fun action(body: ((Any?) -> Any?, (Any?) -> Any?) -> Unit) = object : Action {
        override fun invoke(p1: BaseTask, p2: (Any?) -> Any?, p3: (Any?) -> Any?) = body(p2, p3)
    }

    /**
     * Blocks for at most five seconds, so a task that never settles fails the test with a timeout
     * instead of hanging. Any state that is not a ValueResult is taken to be an ErrorResult and
     * its error is returned, so callers cast the result to the type they expect.
     */
    private fun settled(task: PromiseBase): Any? = when (val state = task.future.get(5, TimeUnit.SECONDS)) {
        is ValueResult -> state.value
        else -> (state as ErrorResult).error
    }

    @Test
    fun promisesRunChainAndSettleOnTheExecutors() {
        val source = ListenableTask(PromiseUtils.defaultExecutor, action { resolve, _ -> resolve(2) })
        // The source resolves 2 and this step adds one, giving 3. The flat-mapped step below
        // multiplies by ten inside a settled task, so the chain ends at 30.
        val mapped = AsyncRequest.map(source, { v: Any? -> v as Int + 1 }, null, 1)
        val flat = AsyncRequest.then(mapped, { v: Any? -> PromiseUtils.succeeded(v as Int * 10) }, null, 1)
        assertEquals(30, settled(flat))

        val failed = PromiseUtils.failed(FetchException("boom"))
        // An error handler that returns a value turns the rejection into a resolution, so the
        // failure boom comes back as the value caught boom.
        val recovered = AsyncRequest.map(failed, { v: Any? -> v }, { e: Any? -> "caught " + (e as PromiseException).message }, 1)
        assertEquals("caught boom", settled(recovered))
        val passed = AsyncRequest.map(failed, { v: Any? -> v }, { e: Any? -> e }, 5)
        assertEquals("boom", (settled(passed) as PromiseException).message)
        // With then, the error handler may return a whole task, and the failure is replaced by
        // that task's own value.
        val retried = AsyncRequest.then(failed, { v: Any? -> v }, { _: Any? -> PromiseUtils.succeeded("again") }, 1)
        assertEquals("again", settled(retried))
        // An exception thrown inside a map callback does not escape. The chain rejects with a
        // WrappedException that keeps the thrown message.
        val thrown = AsyncRequest.map(PromiseUtils.succeeded(1), { _: Any? -> throw IllegalStateException("bad") }, null, 1)
        assertEquals("bad", (settled(thrown) as WrappedException).message)

        val rejected = ListenableTask(PromiseUtils.defaultExecutor, action { _, reject -> reject(FetchException("no")) })
        assertEquals("no", (settled(rejected) as PromiseException).message)
        // A body that throws instead of calling reject still rejects the task, and the exception's
        // message is carried over.
        val crashed = ListenableTask(PromiseUtils.defaultExecutor, action { _, _ -> error("crash") })
        assertEquals("crash", (settled(crashed) as PromiseException).message)

        val deferred = DeferredPromise(PromiseUtils.delayingExecutor)
        val afterDelay = AsyncRequest.map(deferred.task, { v: Any? -> v }, null, 1)
        // Nothing settles until DelayedResolve runs on the delaying executor. Its resolution
        // carries Unit, which the identity map passes through unchanged.
        PromiseUtils.delayingExecutor.execute(DelayedResolve(10, deferred))
        assertEquals(Unit, settled(afterDelay))
    }

    @Test
    fun onlyUnhandledFailuresReachTheFailureListeners() {
        val seen = mutableListOf<String>()
        val listener = { e: PromiseException -> seen += e.message }
        // failureListeners is shared global state, so the listener is removed in finally to keep
        // it from seeing failures from other tests.
        AsyncRequest.failureListeners.mutations.add(listener)
        try {
            // A failure with nothing chained onto it counts as unhandled and must reach the
            // listener.
            DeferredPromise(PromiseUtils.defaultExecutor).fail(FetchException("lost"))
            val handled = DeferredPromise(PromiseUtils.defaultExecutor)
            // The chain with an error handler is attached before fail is called, which marks this
            // failure as handled, so the listener must never see caught.
            val chained = AsyncRequest.map(handled.task, { v: Any? -> v }, { e: Any? -> e }, 1)
            handled.fail(FetchException("caught"))
            // Waiting for the chain lets the handled failure finish its path before the recorded
            // messages are compared.
            settled(chained)
        } finally {
            AsyncRequest.failureListeners.mutations.remove(listener)
        }
        assertEquals(listOf("lost"), seen)
    }

    @Test
    fun jsonValuesNestReadBackAndSerialise() {
        val card = Body()
        // putString takes the key first and the value second, while putInt and putValue take the
        // value first and the key second.
        card.putString("name", "visa")
        card.putInt(7, "count")
        // A null string is stored under its key. Reading it back with optString gives null, the
        // same as for a key that was never set.
        card.putString("bank", null)
        val body = Body()
        body.putValue(card, "card")
        body.putValue(ListValue(listOf(LongValue(1, false), DoubleValue(2.5), BoolValue(true), EmptyValue(), StringValue("s"))), "list")

        val read = body.getElement("card").requireBody()
        assertEquals("visa", read.getString("name"))
        assertEquals(7, read.getInt("count"))
        assertNull(read.optString("bank"))
        assertNull(read.optString("absent"))
        // Serialisation gives plain maps and lists. The Int 7 comes out as the Long 7L, and
        // EmptyValue becomes null.
        assertEquals(
            mapOf("card" to mapOf("name" to "visa", "count" to 7L, "bank" to null), "list" to listOf(1L, 2.5, true, null, "s")),
            JsonConverter.toSerializable(body),
        )
        // A read of the wrong shape or of a missing key throws FetchException instead of returning
        // null; only the opt readers tolerate absence.
        assertThrows(FetchException::class.java) { StringValue("x").requireBody() }
        assertThrows(FetchException::class.java) { read.getInt("name") }
        assertThrows(FetchException::class.java) { read.getElement("absent") }
    }

    /** Sends a described request with OkHttp; the program's own sender is the SDK's client. */
    private class OkHttpHandler(val server: MockWebServer) : RequestHandler {
        override fun handle(requestInfo: RequestInfo): ListenableTask {
            val deferred = DeferredPromise(PromiseUtils.defaultExecutor)
            // The described url is appended as path segments under the mock server's root, so
            // api/cards becomes the request path /api/cards.
            val request = Request.Builder().url(server.url("/").newBuilder().addPathSegments(requestInfo.url()).build())
            // Headers are serialised to a map, and each value is sent in its string form.
            for ((name, value) in JsonConverter.toSerializable(requestInfo.headers()) as Map<*, *>) {
                request.header(name as String, value.toString())
            }
            request.post(JsonConverter.toSerializable(requestInfo.body()).toString().toRequestBody())
            // The call runs asynchronously and the caller gets the pending task at once.
            // ResponseCallback settles the deferred when OkHttp answers or fails.
            OkHttpClient().newCall(request.build()).enqueue(ResponseCallback(deferred))
            return deferred.task
        }
    }

    @Test
    fun requestsPassTheInterceptorsAndComeBackAsResponsesOrErrors() {
        val server = MockWebServer()
        server.enqueue(MockResponse().setResponseCode(201).addHeader("X-Trace", "a").addHeader("X-Trace", "b").setBody("{\"ok\":1}"))
        // This interceptor adds a header in place and passes on a new descriptor with the same
        // parts. The server seeing X-Token shows that interceptors run before the handler sends.
        val addToken = AsyncRequestHandler { r ->
            r.headers().putString("X-Token", "t1")
            PromiseUtils.succeeded(RequestDescriptor(r.method(), r.url(), r.body(), r.queryParams(), r.headers(), r.encoding()))
        }
        val params = Body()
        params.putString("card_id", "c1")
        val request = RequestDescriptor(2, "api/cards", params, Body(), Body(), RequestEncoding(0))
        val chain = InterceptorChain(OkHttpHandler(server), arrayListOf(addToken))

        val head = settled(chain.handle(request)) as ResponseHead
        assertEquals(201, head.statusCode)
        assertTrue(head.successful)
        // The two X-Trace header lines come back joined into one value with a comma, looked up by
        // a lower-case name.
        assertEquals("a, b", head.headers["x-trace"])
        assertEquals("{\"ok\":1}", String(head.body.source.value as ByteArray, head.body.charset))
        val sent = server.takeRequest()
        assertEquals("/api/cards", sent.path)
        assertEquals("t1", sent.getHeader("X-Token"))

        server.enqueue(MockResponse().setResponseCode(500))
        // A 500 still resolves with a ResponseHead; only its successful flag tells it apart from a
        // 2xx answer.
        val failedHead = settled(chain.handle(request)) as ResponseHead
        assertEquals(500, failedHead.statusCode)
        assertFalse(failedHead.successful)

        // Once the server is shut down the connection fails, and the task rejects with a
        // FetchException instead of a response head.
        server.shutdown()
        val error = settled(chain.handle(request)) as FetchException
        assertTrue(error.message.startsWith("Error communicating with the server"))
    }
}
