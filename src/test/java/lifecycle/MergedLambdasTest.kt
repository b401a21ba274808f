/*
 * Checks the small functions gathered on OneArgLambda: view index bookkeeping, tracing logs,
 * identity and Unit helpers, promise results, JSON decoders for card-binding and card data, and
 * JVM descriptor rendering for reflected members. The json helper builds a Body from pairs,
 * choosing the put call by each value's type. settled waits on a promise's future and returns
 * either its value or its error. Decoders take Body objects and their results are cast to the
 * expected type. Failures show either as a thrown FetchException or as a failed Outcome, depending
 * on the decoder.
 */
package lifecycle

import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.OneArgLambda
import androidx.lifecycle.RetainedStates
import app.payment.BaseStatusResponse
import app.payment.BindingHolderCard
import app.payment.PurchaseTokenHolder
import app.payment.CardBrand
import app.payment.CardInfo
import app.payment.CardTokenType
import app.payment.ErrorResponse
import app.payment.ErrorWithCode
import app.payment.ExtendedResponse
import app.payment.StatusOnlyResponse
import app.payment.StatusWithDetails
import app.payment.PaymentMethodResponse
import app.payment.CardStatusResponse
import b1.DefaultExtras
import cardbinding.OperationKey
import io.fitbase.pilatesstudiobykaty.R
import java.util.concurrent.TimeUnit
import jg.FunctionMember
import jg.PropertyMember
import net.norsarix.Body
import net.norsarix.ErrorResult
import net.norsarix.FetchException
import net.norsarix.ListValue
import net.norsarix.Outcome
import net.norsarix.ParamKind
import net.norsarix.PromiseBase
import net.norsarix.PromiseException
import net.norsarix.StringValue
import net.norsarix.ValueResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class MergedLambdasTest {
    /**
     * Strings, ints and string lists get their own put calls; anything else must already be a
     * ParamKind or the cast throws. putInt and putValue take the value before the key.
     */
    private fun json(vararg fields: Pair<String, Any>): Body = Body().apply {
        for ((key, value) in fields) {
            when (value) {
                is String -> putString(key, value)
                is Int -> putInt(value, key)
                is List<*> -> putValue(ListValue(value.map { StringValue(it as String) }), key)
                else -> putValue(value as ParamKind, key)
            }
        }
    }

    /**
     * Blocks for at most five seconds. Any settled state that is not a ValueResult is cast to
     * ErrorResult and its error returned.
     */
    private fun settled(task: Any?): Any? = when (val state = (task as PromiseBase).future.get(5, TimeUnit.SECONDS)) {
        is ValueResult -> state.value
        else -> (state as ErrorResult).error
    }

    /**
     * A full card record shared by the card tests; allowed_auth_methods mixes a known method with
     * an unknown one.
     */
    private val card = json(
        "id" to "c1", "uid" to 7, "last4" to "4242", "card_network" to "MASTER_CARD",
        "card_art" to json("pictures" to json("small" to json("uri" to "https://cards/small.png"))),
        "issuer_bank" to "Bank", "allowed_auth_methods" to listOf("pan_only", "SOMETHING"), "bin" to "555555",
    )

    @Test
    fun initializerTransitionIndexTracingAndPlainActions() {
        assertTrue(OneArgLambda.newRetainedStates(DefaultExtras.instance) is RetainedStates)
        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        val child = View(parent.context)
        parent.addView(View(parent.context))
        parent.addView(child)
        val step = transition.ViewTransition(app.pay.view.TransitionOptions(params.TextParam("x"), 0f, 1f)).apply { view = child }
        // child was added second, so its recorded index in the parent is 1.
        OneArgLambda.recordIndexInParent(step)
        assertEquals(1, child.getTag(R.id.original_index_in_parent))
        OneArgLambda.logTracing("dispatched Started")
        // Tracing messages are logged unchanged under the TRACING_MIDDLEWARE tag.
        assertEquals("dispatched Started", ShadowLog.getLogsForTag("TRACING_MIDDLEWARE").single().msg)
        assertEquals("s", OneArgLambda.stringIdentity("s"))
        // Calling an instance with any argument returns Unit.
        assertEquals(Unit, OneArgLambda(4)(3))
        assertEquals(5, OneArgLambda.identity(5))
        assertEquals(Unit, OneArgLambda.toUnit("ignored"))
        assertEquals("done", settled(OneArgLambda.succeeded("done")))
    }

    @Test
    fun cardBindingDecodersReadTheirJsonAndNameWhatIsMissing() {
        // The verify response needs all of these fields; the last assertion shows that parsing
        // throws when they are missing.
        val verified = OneArgLambda.parseVerifyResponse(json("status" to "SUCCESS", "status_code" to "3DS", "status_desc" to "ok", "status_3ds" to "Y",
            "card_id" to "42", "redirect_3ds_url" to "https://3ds", "rrn" to "1")) as ExtendedResponse
        assertEquals(listOf("SUCCESS", "3DS", "ok", "Y", "42", "https://3ds"),
            listOf(verified.status, verified.statusCode, verified.statusDesc, verified.status3ds, verified.cardId, verified.redirectUrl))
        assertEquals(OperationKey("card-x42"), OneArgLambda.operationKeyOf(verified))
        assertEquals("b1", (OneArgLambda.parseBindingCard(json("binding" to json("id" to "b1"))) as BindingHolderCard).bindingId)
        // A binding without id throws, and the message names both the missing field and the keys
        // that were present.
        val missing = assertThrows(FetchException::class.java) { OneArgLambda.parseBindingCard(json("binding" to json("other" to "x"))) }
        assertTrue(missing.message!!.contains("id") && missing.message!!.contains("[other]"))
        // Purchase token decoding reports a missing token as a failed Outcome instead of throwing.
        assertTrue((OneArgLambda.decodePurchaseToken(json("status" to "x")) as Outcome).isFailure())
        assertEquals("p1", ((OneArgLambda.decodePurchaseToken(json("purchase_token" to "p1")) as Outcome).getValue() as PurchaseTokenHolder).purchaseToken)
        val error = OneArgLambda.parseErrorResponse(json("status" to "fail", "code" to 1004, "req_id" to "r1")) as ErrorResponse
        // An error response without a message field leaves message null.
        assertEquals(listOf<Any?>("fail", 1004, "r1", null), listOf(error.status, error.code, error.request, error.message))
        assertThrows(FetchException::class.java) { OneArgLambda.parseVerifyResponse(json("status" to "SUCCESS")) }
    }

    @Test
    fun pollingFailureBecomesCancellationOnlyForCancelledPolling() {
        // Only a failure whose message is "Polling cancelled" becomes an ErrorWithCode with code
        // 5; any other error is passed through as the same instance.
        val cancelled = settled(OneArgLambda.pollingFailed(PromiseException("Polling cancelled", null))) as ErrorWithCode
        assertEquals(5, cancelled.code)
        val other = PromiseException("timeout", null)
        assertSame(other, settled(OneArgLambda.pollingFailed(other)))
    }

    @Test
    fun cardDecodersKeepKnownAuthMethodsAndPictures() {
        val info = OneArgLambda.parseCard(card) as CardInfo
        // The unknown method SOMETHING is dropped, leaving only PAN_ONLY.
        assertEquals(listOf(CardTokenType.PAN_ONLY), info.authMethods)
        assertEquals(CardBrand.masterCard, info.brand)
        // Nested card_art pictures are flattened into a map from size name to uri.
        assertEquals("https://cards/small.png", info.cardArt.pictures["small"])
        assertEquals("c1", (OneArgLambda.parseCardOrNull(card) as CardInfo).id)
        // A record without the other card fields gives null here instead of an exception.
        assertNull(OneArgLambda.parseCardOrNull(json("id" to "c1")))
        // Token types are matched from lower-case strings.
        assertEquals(CardTokenType.CLOUD_TOKEN, OneArgLambda.parseTokenType(StringValue("cloud_token")))
        val status = (OneArgLambda.parseStatusOnly(json("status" to "OK", "code" to 3)) as Outcome).getValue() as StatusOnlyResponse
        assertEquals("OK" to 3, status.status to status.code)
        assertEquals(3, (OneArgLambda.toStatusOnly(BaseStatusResponse("OK", 3)) as StatusOnlyResponse).code)
        val details = (OneArgLambda.parseStatusWithDetails(json("status" to "OK", "code" to 0, "label" to "Card")) as Outcome).getValue() as StatusWithDetails
        assertEquals("Card", details.label)
        val method = (OneArgLambda.parsePaymentMethod(json("status" to "OK", "code" to 0, "payment_method_type" to "CLOUD_TOKEN", "card_network" to "VISA")) as Outcome).getValue() as PaymentMethodResponse
        // CLOUD_TOKEN maps to method type 2 and VISA to the visa brand.
        assertEquals(2 to CardBrand.visa, method.methodType to method.brand)
        // An unknown payment method type such as CASH gives a failed Outcome.
        assertTrue((OneArgLambda.parsePaymentMethod(json("status" to "OK", "code" to 0, "payment_method_type" to "CASH")) as Outcome).isFailure())
        assertEquals("c1", ((OneArgLambda.parseCardStatus(json("status" to "OK", "code" to 0, "card" to card)) as Outcome).getValue() as CardStatusResponse).card.id)
    }

    @Test
    fun reflectionMessagesGiveDescriptorsAndRenderedSignatures() {
        val method = String::class.java.getMethod("substring", Int::class.java, Int::class.java)
        // substring returns String, whose descriptor is L, the internal class name and a
        // semicolon.
        assertEquals("Ljava/lang/String;", OneArgLambda.returnTypeDescriptor(method))
        // Array descriptors are [ followed by the element descriptor, so int[] becomes [I.
        assertEquals("[I", OneArgLambda.classDescriptor(IntArray::class.java))
        // The rendering joins a Kotlin-style signature and its owner with the JVM name and
        // descriptor; unnamed parameters show as p0 and p1.
        assertEquals("fun substring(p0: int, p1: int): java.lang.String defined in java.lang.String | substring(II)Ljava/lang/String;",
            OneArgLambda.renderFunction(FunctionMember(method)))
        val getter = String::class.java.getMethod("isEmpty")
        // A getter rendered as a property shows the given name and type together with the getter's
        // own JVM signature, isEmpty()Z.
        assertEquals("val empty: boolean defined in java.lang.String | isEmpty()Z", OneArgLambda.renderProperty(PropertyMember("empty", getter)))
    }
}
