/*
 * Runs a backend call in three stages. execute hands the request to send, which pushes it through
 * the interceptor chain, whose last handler is post. post builds the OkHttp request, enqueues it
 * and returns a task that ResponseCallback settles. execute then chains a step that decodes the
 * body, parses it as JSON and turns it into a failed or a succeeded promise.
 */
package network

import android.content.Context
import androidx.lifecycle.OneArgLambda
import app.dispatch2.DispatchFunction
import app.payment.ApiError
import app.payment.CvvHeaderInterceptor
import app.payment.PlatformHeaderInterceptor
import app.payment.ErrorResponse
import cardbinding.RequestClient
import net.norsarix.AsyncRequest
import net.norsarix.DeferredPromise
import net.norsarix.InterceptorChain
import net.norsarix.JsonParser
import net.norsarix.ListenableTask
import net.norsarix.Outcome
import net.norsarix.ParamKind
import net.norsarix.PromiseBase
import net.norsarix.PromiseUtils
import net.norsarix.RequestHandler
import net.norsarix.RequestInfo
import net.norsarix.ResponseCallback
import net.norsarix.ResponseHead
import okhttp3.OkHttpClient
import okhttp3.Request
import ru.cloudpayments.sdk.R

/**
 * Sends the SDK's requests, built by its request builder, to the payment backend that BackendUrl
 * names, after the SDK's interceptors added its platform and version and, where the settings ask
 * for it, the forced CVV. A successful answer is handed to the request's parser; any other status
 * fails as a network error carrying the status code and the backend's message.
 */
class BackendClient(private val context: Context) : RequestClient {
    /**
     * One client serves every call of this instance, so OkHttp can pool and reuse connections.
     */
    private val http = OkHttpClient()

    /**
     * The version string and the force-CVV flag are read once, when the client is built. post is
     * the chain's final handler.
     */
    private val interceptors = InterceptorChain(RequestHandler { request -> post(request) }, arrayListOf(
        PlatformHeaderInterceptor(context.getString(R.string.payment_sdk_version)),
        CvvHeaderInterceptor(context.resources.getBoolean(R.bool.payment_force_cvv)),
    ))

    /** Passes the request through the interceptors, then sends it; the task settles with the response. */
    fun send(request: RequestInfo): ListenableTask = interceptors.handle(request)

    /** Builds the request with the request builder and sends it with OkHttp. */
    private fun post(request: RequestInfo): ListenableTask {
        // The relay exists before the call is enqueued, so the callback always has a task to
        // settle.
        val relay = DeferredPromise(PromiseUtils.defaultExecutor)
        // A new BackendUrl for each request reads the base URL afresh every time.
        val built = DispatchFunction(7, RequestFactory(BackendUrl(context), JsonSerializer()), request).invoke() as Request
        http.newCall(built).enqueue(ResponseCallback(relay))
        return relay.task
    }

    override fun execute(request: RequestInfo, parse: (Any?) -> Any?): PromiseBase {
        return AsyncRequest.then(send(request), { answer: Any? ->
            val head = answer as ResponseHead
            val json = JsonParser().parse(String(head.body.source.value as ByteArray, head.body.charset)).value as ParamKind
            // A status that is not successful fails with the backend's message. For example, 404
            // gives "Bad status code: 404: " followed by that message.
            if (!head.successful) {
                val error = OneArgLambda.parseErrorResponse(json) as ErrorResponse
                PromiseUtils.failed(ApiError(3, 1, head.statusCode, "Bad status code: " + head.statusCode + ": " + error.message))
            } else {
                // parse must return an Outcome; its error or its value settles the promise.
                val outcome = parse(json) as Outcome
                if (outcome.isFailure()) PromiseUtils.failed(outcome.error) else PromiseUtils.succeeded(outcome.value)
            }
        }, null, 5)
    }
}
