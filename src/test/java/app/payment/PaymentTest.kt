/*
 * Unit tests for the payment layer's plain objects: purchase requests and the interceptors that
 * rewrite them, card-field validators, and the mapping of backend error responses into payment
 * errors. The body helper turns each request body into plain maps, so whole payloads can be
 * compared with assertEquals. The interceptor test chains two interceptors: the descriptor the
 * first one produces is fed into the second, and the test blocks up to five seconds on each
 * result.
 */
package app.payment

import app.validation.ValidationError
import app.values.LabeledValue
import java.util.concurrent.TimeUnit
import json.JsonConverter
import net.norsarix.PromiseBase
import net.norsarix.RequestDescriptor
import net.norsarix.RequestInfo
import net.norsarix.RequestEncoding
import net.norsarix.ValueResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class PaymentTest {
    /**
     * Converts a request body into plain Kotlin maps so expected payloads can be written as map
     * literals. It works the same for fresh requests and for rewritten descriptors.
     */
    private fun body(request: RequestInfo) = JsonConverter.toSerializable(request.body())

    @Test
    fun purchaseRequestsDescribeTheirEndpoints() {
        // The second constructor argument selects the endpoint: kinds 0, 1 and 2 give the three
        // URLs and body shapes asserted below, in that order. Only kind 0 nests its token under
        // params.
        val requests = listOf(PurchaseRequest("tok", 0), PurchaseRequest("card1", 1), PurchaseRequest("bind1", 2))
        assertEquals(listOf("api/check_payment", "api/mobile/v1/sync_user_card", "v1/verify_binding"), requests.map { it.url() })
        assertEquals(
            listOf(mapOf("params" to mapOf("purchase_token" to "tok")), mapOf("card_id" to "card1"), mapOf("binding_id" to "bind1")),
            requests.map { body(it) },
        )
        // Every kind asserts 2 for both the method and the encoding kind, so the selector changes
        // only the URL and the body.
        assertEquals(listOf(2, 2, 2), requests.map { it.method() })
        assertEquals(listOf(2, 2, 2), requests.map { (it.encoding() as RequestEncoding).encodingKind })
        // The third LabeledValue argument does not appear in the serialized body; only count and
        // label do.
        assertEquals(mapOf("count" to "2", "label" to "cups"), JsonConverter.toSerializable(LabeledValue("2", "cups", 3).toBody()))
    }

    @Test
    fun interceptorsAddTheSdkHeaders() {
        // Waits at most five seconds for the interceptor's future. A timeout throws and fails the
        // test, and any result that is not a ValueResult holding a RequestDescriptor fails the
        // casts.
        fun rewrite(task: PromiseBase) = (task.future.get(5, TimeUnit.SECONDS) as ValueResult).value as RequestDescriptor
        val platform = rewrite(PlatformHeaderInterceptor("1.2.3").handleAsync(PurchaseRequest("tok", 0)) as PromiseBase)
        // Both CVV interceptors start from the same platform descriptor. The plain and forced
        // results therefore differ only by what CvvHeaderInterceptor adds: nothing for false, and
        // the Force-CVV header as the number 1 for true.
        val plain = rewrite(CvvHeaderInterceptor(false).handleAsync(platform) as PromiseBase)
        assertEquals(mapOf("X-SDK-PLATFORM" to "android", "X-SDK-VERSION" to "1.2.3"), JsonConverter.toSerializable(plain.headers()))
        val forced = rewrite(CvvHeaderInterceptor(true).handleAsync(platform) as PromiseBase)
        assertEquals(mapOf("X-SDK-PLATFORM" to "android", "X-SDK-VERSION" to "1.2.3", "X-SDK-Force-CVV" to 1L), JsonConverter.toSerializable(forced.headers()))
        // The rewrites leave the query parameters empty and keep the URL and body of the original
        // kind-0 request.
        assertEquals(emptyMap<String, Any>(), JsonConverter.toSerializable(forced.queryParams()))
        assertEquals("api/check_payment", forced.url())
        assertEquals(body(PurchaseRequest("tok", 0)), body(forced))
    }

    @Test
    fun cardFieldsValidate() {
        // Argument 0 makes the validator check card numbers and 1 makes it check CVC codes. A
        // space with letters is rejected for the number, and an empty string is rejected for the
        // CVC.
        val number = NumericFieldValidator(0)
        assertNull(number.match(CardNumberInput("4111111111111111")))
        assertEquals(ValidationError.INVALID, number.match(CardNumberInput("4111 x")))
        val cvc = NumericFieldValidator(1)
        assertNull(cvc.match(CvcInput("123")))
        assertEquals(ValidationError.INVALID, cvc.match(CvcInput("")))

        // 15 March 2024, noon UTC
        val expiry = CardExpiryValidator(Timestamp(1710504000000L))
        // Under the fixed clock, 03/24 and 12/74 pass, while 02/24, month 13, 01/75 and non-digit
        // months are all INVALID.
        assertNull(expiry.match(ExpiryInput("03", "24")))
        assertNull(expiry.match(ExpiryInput("12", "74")))
        for (input in listOf(ExpiryInput("02", "24"), ExpiryInput("13", "25"), ExpiryInput("01", "75"), ExpiryInput("ab", "25"))) {
            assertEquals(ValidationError.INVALID, expiry.match(input))
        }
        // An input that is not an ExpiryInput yields no error, even from the no-argument
        // constructor.
        assertNull(CardExpiryValidator().match(CvcInput("")))
    }

    @Test
    fun backendErrorsBecomePaymentErrors() {
        val unauthorised = MobileBackendError(ErrorResponse("fail", 1004, "r1", null))
        // Code 1004 maps to kind 2 and trigger 2. The message spells out the code, status and
        // request id, and prints "empty message" for the null text.
        assertEquals(listOf(2, 2, 1004), listOf(unauthorised.kind, unauthorised.trigger, unauthorised.code))
        assertEquals("Mobile Backend Error: code - 1004, status - fail in request r1: empty message", unauthorised.message)
        // A response with code 500 gives kind 1 instead.
        assertEquals(1, MobileBackendError(ErrorResponse("fail", 500, "r2", "down")).kind)
        val message = MessageError("no card")
        // MessageError has no code and carries its text unchanged, with kind 2 and trigger 1.
        assertEquals(listOf(2, 1, null, "no card"), listOf(message.kind, message.trigger, message.code, message.message))
    }
}
