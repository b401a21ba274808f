/*
 * Runs the card-binding flow and the backend client under Robolectric against PaymentBackend, a
 * local server built around a fresh RSA key pair whose private half it keeps. Each test instance
 * starts its own backend and points the BackendUrl system property at it. stop clears the property
 * and shuts the backend down. Client sends a request body as JSON over OkHttp, parses the reply
 * body and maps it to an Outcome. Tests can therefore read both successes and the backend's error
 * bodies through settled.
 */
package network

import android.content.res.Resources
import androidx.lifecycle.OneArgLambda
import app.payment.CardBrand
import app.payment.CardStatusResponse
import app.payment.ErrorResponse
import app.payment.ExtendedResponse
import app.payment.PurchaseRequest
import app.payment.StatusOnlyResponse
import cardbinding.CardBindingOperation
import cardbinding.ClientHolder
import cardbinding.OperationKey
import cardbinding.RequestClient
import cardbinding.RsaEncryptor
import j6.JsonFormat
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.net.URL
import java.security.KeyPairGenerator
import java.util.concurrent.TimeUnit
import net.norsarix.AsyncRequest
import net.norsarix.Body
import net.norsarix.ErrorResult
import net.norsarix.DeferredPromise
import net.norsarix.JsonParser
import net.norsarix.Outcome
import net.norsarix.ParamKind
import net.norsarix.PromiseBase
import net.norsarix.PromiseUtils
import net.norsarix.RequestDescriptor
import net.norsarix.RequestInfo
import net.norsarix.ResponseCallback
import net.norsarix.RequestEncoding
import net.norsarix.ResponseHead
import net.norsarix.ValueResult
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import paybackend.PaymentBackend
import ru.cloudpayments.sdk.R

@RunWith(RobolectricTestRunner::class)
class BackendJobsTest {
    private val keys = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
    /**
     * The property is set here, before any test body runs, so every BackendUrl lookup in the flow
     * resolves to this backend.
     */
    private val backend = PaymentBackend(keys.private).also { System.setProperty(BackendUrl.PROPERTY, it.url()) }

    @After
    fun stop() {
        System.clearProperty(BackendUrl.PROPERTY)
        backend.stop()
    }

    /** Posts requests to the backend the URL setting names, through OkHttp and the norsarix response callback. */
    private object Client : RequestClient {
        override fun execute(request: RequestInfo, parse: (Any?) -> Any?): PromiseBase {
            val relay = DeferredPromise(PromiseUtils.defaultExecutor)
            // The URL is looked up on every call, so a test that repoints the property reaches the
            // new server.
            val url = (BackendUrl(RuntimeEnvironment.getApplication())() as URL).toHttpUrlOrNull()!!
            val body = JsonFormat.stringify(request.body()).toRequestBody("application/json".toMediaType())
            OkHttpClient().newCall(Request.Builder().url(url.newBuilder().addPathSegments(request.url()).build()).post(body).build())
                .enqueue(ResponseCallback(relay))
            return AsyncRequest.then(relay.task, { answer: Any? ->
                val head = answer as ResponseHead
                val json = JsonParser().parse(String(head.body.source.value as ByteArray, head.body.charset)).value as ParamKind
                // Only a 2xx answer goes to the caller's parser. Any other status is read as an
                // error body and carried as the Outcome's value.
                val outcome = if (head.successful) parse(json) as Outcome else Outcome(OneArgLambda.parseErrorResponse(json), null)
                // A 2xx whose parsed Outcome is a failure rejects the task, while a non-2xx answer
                // resolves with its ErrorResponse. For example, the unknown purchase below
                // resolves with code 404.
                if (head.successful && outcome.isFailure()) PromiseUtils.failed(outcome.error) else PromiseUtils.succeeded(outcome.value)
            }, null, 5)
        }
    }

    private fun settled(task: PromiseBase): Any? = when (val state = task.future.get(5, TimeUnit.SECONDS)) {
        is ValueResult -> state.value
        else -> (state as ErrorResult).error
    }

    /**
     * Gives back Resources whose openRawResource ignores the id and streams the given bytes, so
     * the encryptor loads the public half of the test key.
     */
    private fun rawKey(bytes: ByteArray): Resources {
        val app = RuntimeEnvironment.getApplication().resources
        @Suppress("DEPRECATION")
        return object : Resources(app.assets, app.displayMetrics, app.configuration) {
            override fun openRawResource(id: Int): InputStream = ByteArrayInputStream(bytes)
        }
    }

    @Test
    fun boundCardIsVerifiedSyncedAndItsBindingEndsOnceItsVerificationIsPaid() {
        val services = ClientHolder(Client)
        val operation = CardBindingOperation(CardBindingOperation.Request("t-1"), "CARD HOLDER", null, services, services)
        operation.pollingConfig = CardBindingOperation.PollingConfig(20)
        val bound = operation.start(RsaEncryptor(rawKey(keys.public.encoded), 1), "{\"pan\":\"4111111111111111\"}")
        // Waits up to 250 times 20 ms, about five seconds, for the binding to reach the
        // payment-status polling step before the purchase is inspected.
        repeat(250) { if (!backend.paths.contains("api/check_payment")) Thread.sleep(20) }
        val purchase = backend.purchases().single()
        // Before markPaid the purchase reads as PENDING. Its card id is then used to look up the
        // stored card with its last four digits and brand.
        val unpaid = settled(Client.execute(PurchaseRequest(purchase, 0), OneArgLambda.parseExtendedResponse)) as ExtendedResponse
        assertEquals("PENDING", unpaid.status)
        val card = (settled(Client.execute(PurchaseRequest(unpaid.cardId, 1), OneArgLambda.parseCardStatus)) as CardStatusResponse).card
        assertEquals(listOf(unpaid.cardId, "1111", CardBrand.visa), listOf(card.id, card.last4, card.brand))
        // Marking the purchase paid lets the polling see it settled. Only then does the bound task
        // resolve, with a key built from the card id.
        backend.markPaid(purchase)
        assertEquals(OperationKey("card-x" + unpaid.cardId), settled(bound))
        // distinct keeps the first occurrence of each path, so repeated status polls collapse and
        // the list shows the order in which the steps were first reached.
        assertEquals(
            listOf("v1/bind_card", "v1/verify_binding", "api/check_payment", "api/mobile/v1/sync_user_card"),
            backend.paths.distinct(),
        )
    }

    @Test
    fun everyRequestTellsTheBackendTheSdkPlatformAndVersion() {
        val server = MockWebServer().apply { enqueue(MockResponse().setBody("{}")) }
        // Repointing the property after the constructor set it sends this request to the mock
        // server; the After method clears it again.
        System.setProperty(BackendUrl.PROPERTY, server.url("/").toString())
        val app = RuntimeEnvironment.getApplication()
        BackendClient(app).send(PurchaseRequest("p-1", 0)).future.get(5, TimeUnit.SECONDS)
        val sent = server.takeRequest()
        assertEquals("/api/check_payment", sent.path)
        // The platform header and the version string from resources must be sent, and the
        // Force-CVV header must be absent on this request.
        assertEquals(
            listOf("android", app.getString(R.string.payment_sdk_version), null),
            listOf(sent.getHeader("X-SDK-PLATFORM"), sent.getHeader("X-SDK-VERSION"), sent.getHeader("X-SDK-Force-CVV")),
        )
        server.shutdown()
    }

    @Test
    fun sheetIsValidatedAndUnknownOrMalformedRequestsGetErrorBodies() {
        val sheet = Body().apply {
            putString("merchant_origin", "https://shop.test")
            putValue(Body(), "sheet")
        }
        val validate = RequestDescriptor(2, "api/mobile/v1/validate", sheet, Body(), Body(), RequestEncoding(0))
        assertEquals("success", (settled(Client.execute(validate, OneArgLambda.parseStatusOnly)) as StatusOnlyResponse).status)
        // Without the sheet the backend answers 400, which Client returns as an ErrorResponse
        // value rather than as a rejection.
        val noSheet = RequestDescriptor(2, "api/mobile/v1/validate", Body(), Body(), Body(), RequestEncoding(0))
        assertEquals(400, (settled(Client.execute(noSheet, OneArgLambda.parseStatusOnly)) as ErrorResponse).code)
        val unknown = settled(Client.execute(PurchaseRequest("nobody", 0), OneArgLambda.parseExtendedResponse)) as ErrorResponse
        assertEquals(listOf(404, "unknown purchase nobody"), listOf(unknown.code, unknown.message))
    }
}
