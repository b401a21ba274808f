/*
 * Drives the card-binding flow against an in-memory backend. RsaEncryptor encrypts card JSON with
 * a freshly generated RSA key, read through a substitute Resources, and EncryptTask wraps that
 * encryption in a task. CardBindingOperation.start chains the bind, verify and payment-check
 * requests through one RequestClient. Each request is recorded and answered with the canned Body
 * for its URL, so tests can read back what was sent, decrypt the card payload with the private key
 * and compare the Analytics events in the order they were reported. Analytics.reported is shared,
 * so it is emptied before every test.
 */
package cardbinding

import android.content.res.Resources
import android.util.Base64
import io.fitbase.pilatesstudiobykaty.R
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.security.KeyPairGenerator
import java.util.concurrent.TimeUnit
import javax.crypto.Cipher
import analytics.Analytics
import app.payment.BindingHolderCard
import app.payment.ErrorWithCode
import net.norsarix.Body
import net.norsarix.ErrorResult
import net.norsarix.Outcome
import net.norsarix.PromiseBase
import net.norsarix.RequestInfo
import net.norsarix.StringValue
import net.norsarix.FetchException
import net.norsarix.ListenableTask
import net.norsarix.PromiseUtils
import net.norsarix.ValueResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CardBindingTest {
    /**
     * A new 2048-bit pair is made per test instance; only its public half goes to the encryptors,
     * and the private half lets decrypt check round trips.
     */
    private val keys = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()

    /**
     * Returns a Resources whose openRawResource hands back the given bytes for any id, which is
     * why the encryptors below can pass the arbitrary id 1.
     */
    private fun rawKey(bytes: ByteArray): Resources {
        val app = RuntimeEnvironment.getApplication().resources
        @Suppress("DEPRECATION")
        return object : Resources(app.assets, app.displayMetrics, app.configuration) {
            override fun openRawResource(id: Int): InputStream = ByteArrayInputStream(bytes)
        }
    }

    /** The backend: answers bind and verify requests with the JSON it holds for their path. */
    private class Backend(val answers: Map<String, Body>) : RequestClient {
        val requests = mutableListOf<RequestInfo>()
        override fun execute(request: RequestInfo, parse: (Any?) -> Any?): PromiseBase {
            requests += request
            // Map.getValue throws for a URL with no canned answer, so an unexpected request fails
            // the test; the caller's parser turns the Body into an Outcome, and a failed Outcome
            // becomes a rejected promise carrying its error.
            val outcome = parse(answers.getValue(request.url())) as Outcome
            return if (outcome.isFailure()) PromiseUtils.failed(outcome.error) else PromiseUtils.succeeded(outcome.getValue())
        }
    }

    private fun body(vararg fields: Pair<String, Any>) = Body().apply {
        // Strings become string fields and any other value must be a Body nested under its key;
        // any other type fails the cast.
        fields.forEach { (key, value) -> if (value is String) putString(key, value) else putValue(value as Body, key) }
    }

    /**
     * Waits at most five seconds and returns either the resolved value or the rejection error, so
     * callers tell the two apart by checking the type of the result.
     */
    private fun settled(task: PromiseBase): Any? = when (val state = task.future.get(5, TimeUnit.SECONDS)) {
        is ValueResult -> state.value
        else -> (state as ErrorResult).error
    }

    private fun operation(backend: Backend) =
        CardBindingOperation(CardBindingOperation.Request("t-1"), "CARD HOLDER", null, ClientHolder(backend), ClientHolder(backend))

    @Before
    fun clearEvents() = Analytics.reported.clear()

    private fun decrypt(payload: EncryptedPayload): String {
        // The payload's algorithm name must equal an RsaAlgorithm constant, because valueOf throws
        // otherwise; the ciphertext is Base64 without line breaks.
        val cipher = Cipher.getInstance(RsaAlgorithm.valueOf(payload.algorithmName).transformation)
        cipher.init(Cipher.DECRYPT_MODE, keys.private)
        return String(cipher.doFinal(Base64.decode(payload.ciphertext, Base64.NO_WRAP)))
    }

    @Test
    fun cardDataIsEncryptedWithSha512UpTo126BytesAndSha256Above() {
        val encryptor = RsaEncryptor(rawKey(keys.public.encoded), 1)
        val short = "x".repeat(126)
        val long = "y".repeat(127)
        val first = encryptor.encrypt(short.toByteArray())
        val second = encryptor.encrypt(long.toByteArray())
        // Plaintext of 126 bytes selects RSA_SHA512, and one more byte switches to RSA_SHA256;
        // both must still decrypt to their input.
        assertEquals("RSA_SHA512", first.algorithmName)
        assertEquals("RSA_SHA256", second.algorithmName)
        assertEquals(short, decrypt(first))
        assertEquals(long, decrypt(second))
        val shipped = RsaEncryptor(RuntimeEnvironment.getApplication().resources, R.raw.card_binding_public_key).encrypt(short.toByteArray())
        // RSA ciphertext is as long as the key modulus, so 256 bytes shows the bundled public key
        // is 2048 bits.
        assertEquals(256, Base64.decode(shipped.ciphertext, Base64.NO_WRAP).size)
    }

    @Test
    fun encryptTaskResolvesWithThePayloadOrRejectsOnABadKey() {
        val good = ListenableTask(PromiseUtils.defaultExecutor, EncryptTask(RsaEncryptor(rawKey(keys.public.encoded), 1), "{\"pan\":\"4111\"}"))
        val payload = (good.future.get(5, TimeUnit.SECONDS) as ValueResult).value as EncryptedPayload
        assertEquals("{\"pan\":\"4111\"}", decrypt(payload))
        val bad = ListenableTask(PromiseUtils.defaultExecutor, EncryptTask(RsaEncryptor(rawKey(byteArrayOf(1, 2, 3)), 1), "{}"))
        // A three-byte key cannot be parsed, so the task rejects with a FetchException instead of
        // throwing out of get.
        assertTrue((bad.future.get(5, TimeUnit.SECONDS) as ErrorResult).error is FetchException)
    }

    @Test
    fun cardIsBoundVerifiedAndPolledWithAnEventForEachStep() {
        val backend = Backend(mapOf(
            "v1/bind_card" to body("binding" to body("id" to "b-1")),
            "v1/verify_binding" to body("purchase_token" to "p-1"),
            "api/check_payment" to body("status" to "SUCCESS", "card_id" to "c-1"),
        ))
        val task = operation(backend).start(RsaEncryptor(rawKey(keys.public.encoded), 1), "{\"pan\":\"4111\"}")
        // The card_id c-1 from the payment check ends up in the resulting key as card-xc-1.
        assertEquals(OperationKey("card-xc-1"), settled(task))
        // Destructuring needs at least three recorded requests, and they must come in this order:
        // bind, then verify, then payment check.
        val (bind, verify, poll) = backend.requests
        val sent = bind.body().fields
        assertEquals("t-1", (sent["token"] as StringValue).value)
        // The card is sent only in encrypted form; rebuilding the payload from the sent fields and
        // decrypting it proves the JSON arrived unchanged.
        val payload = EncryptedPayload((sent["encrypted_card"] as StringValue).value, (sent["encryption_algorithm"] as StringValue).value)
        assertEquals("{\"pan\":\"4111\"}", decrypt(payload))
        // Each step feeds the next: binding.id from the bind answer becomes binding_id, and
        // purchase_token from the verify answer is sent inside params of the check.
        assertEquals("b-1", (verify.body().fields["binding_id"] as StringValue).value)
        assertEquals("p-1", ((poll.body().fields["params"] as Body).fields["purchase_token"] as StringValue).value)
        // There are five events: a start and a complete event for each of the two request steps,
        // plus a single polling event, with nothing reported after a successful poll.
        assertEquals(
            listOf("bind_new_card_binding_started", "bind_new_card_binding_complete", "bind_new_card_verify_start", "bind_new_card_verify_complete", "bind_new_card_polling"),
            Analytics.reported,
        )
    }

    @Test
    fun cancelledOperationSendsNothingAndABadAnswerFailsTheStep() {
        val backend = Backend(mapOf("v1/bind_card" to body("binding" to body("other" to "x"))))
        val operation = operation(backend)
        // A bind answer without binding.id fails step 0 with a FetchException and reports the
        // start event with a failed suffix instead of a complete event.
        assertTrue(settled(BindingStep(operation, 0).invoke(EncryptedPayload("c", "RSA_SHA512")) as PromiseBase) is FetchException)
        assertEquals(listOf("bind_new_card_binding_started failed"), Analytics.reported)
        operation.cancel()
        // Clearing the recorded requests here lets the last assertion prove that cancelled steps
        // make no calls.
        backend.requests.clear()
        val bind = settled(BindingStep(operation, 0).invoke(EncryptedPayload("c", "RSA_SHA512")) as PromiseBase) as ErrorWithCode
        val verify = settled(BindingStep(operation, 1).invoke(BindingHolderCard("b-1")) as PromiseBase) as ErrorWithCode
        // After cancel, both step 0 (bind) and step 1 (verify) reject with code 5 without touching
        // the backend.
        assertEquals(listOf(5, 5), listOf(bind.code, verify.code))
        assertTrue(backend.requests.isEmpty())
    }
}
