/*
 * These tests exercise CallbackLambda, whose integer kind picks which of many callbacks it acts
 * as. Kind 3 signs requests and kind 4 handles HTTP responses. Kind 5 checks response envelopes
 * and kind 6 polls card binding. Kinds 7 to 9 look up class members, nested classes and package
 * classes, and kind 10 builds table entries on demand. Asynchronous results come back as promises,
 * and the settled helper blocks on each one so it can be compared directly. The error mapper
 * stands in for real error parsing: every error it maps gains a "mapped " prefix, so each
 * assertion shows which path produced the error.
 */
package app.avatar

import analytics.Analytics
import app.bridge.SourceElementFactory
import app.dispatch2.DispatchFunction
import app.pay.PaymentHub
import app.pay.view.PayViewBinder
import app.payment.ApiError
import app.payment.AuthCredentials
import app.payment.PurchaseTokenHolder
import app.payment.BindingService
import app.payment.ErrorMapper
import app.payment.ErrorWithCode
import app.payment.AuthHeaderInterceptor
import app.reflect.deserialized.DeserializationContextModel
import app.reflect.deserialized.DeserializedClassModel
import app.reflect.names.NameModel
import app.reflect.proto.ClassProto
import app.reflect.proto.EnumEntryProto
import app.reflect.proto.names.NameResolverModel
import app.reflect.storage.LockedStorageManager
import cardbinding.CardBindingOperation
import cardbinding.ClientHolder
import cardbinding.OperationKey
import cardbinding.RequestClient
import hh.FqName
import lazyjava.LazyJavaClass
import mg.PropertyMember
import mg.SyntheticClassFactory
import net.norsarix.Body
import net.norsarix.BodyEncoding
import net.norsarix.BodySource
import net.norsarix.ErrorResult
import net.norsarix.JsonParser
import net.norsarix.Outcome
import net.norsarix.ParamKind
import net.norsarix.PromiseBase
import net.norsarix.PromiseUtils
import net.norsarix.RequestDescriptor
import net.norsarix.RequestInfo
import net.norsarix.RequestEncoding
import net.norsarix.ResponseHead
import net.norsarix.StringValue
import net.norsarix.ValueResult
import og.ClassFileFinder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pg.ClassElement
import ug.ClassFinder
import ug.Components
import ug.DeserializationSupport
import vg.ClassLookupRequest
import vg.ClassMemberScope
import vg.PackageScope
import w4.ResolveContext
import zg.IndexedTable
import zg.TableEntry
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class CallbackLambdaTest {
    /**
     * Two entries and a nested class give the lookups below an enum entry, an inherited member and
     * a nested Java class to find.
     */
    enum class Shade { LIGHT, DARK; class Nested }

    /**
     * Blocks for up to five seconds on the promise's future. It returns the value on success and
     * the error otherwise; a timeout makes get throw.
     */
    private fun settled(task: Any?): Any? = when (val state = (task as PromiseBase).future.get(5, TimeUnit.SECONDS)) {
        is ValueResult -> state.value
        else -> (state as ErrorResult).error
    }

    /**
     * Builds a body holding only string fields, such as the status answers used for polling.
     */
    private fun body(vararg fields: Pair<String, String>) = Body().apply { fields.forEach { putString(it.first, it.second) } }

    private val mapper = object : ErrorMapper {
        // A body with an "error" string becomes a cloud error with HTTP code 400 and a "cloud: "
        // message.
        override fun mapCloudError(param: ParamKind): ApiError? =
            (param as? Body)?.optString("error")?.let { ApiError(3, 1, 400, "cloud: $it") }
        // A body with a "pan_error" string becomes an error with no HTTP code and a "pan: "
        // message.
        override fun mapPanError(param: ParamKind): ApiError? =
            (param as? Body)?.optString("pan_error")?.let { ApiError(3, 1, null, "pan: $it") }
        // Every error that reaches the caller passes through here, which is why all expected
        // messages start with "mapped ".
        override fun mapError(error: ApiError): ApiError = ApiError(3, 1, error.code, "mapped " + error.message)
    }

    @Test
    fun authHeadersGoToTheRequestHeadersNotTheQuery() {
        // Method 2 and the URL should carry over unchanged, and the three empty bodies mean any
        // header or query found later came from signing.
        val request = RequestDescriptor(2, "api/cards", Body(), Body(), Body(), RequestEncoding(1))
        val interceptor = AuthHeaderInterceptor("service-token", DispatchFunction(9, null, null))
        // Kind 3 signs the request with an OAuth token and the user id.
        val signed = CallbackLambda(3, request, interceptor).invoke(AuthCredentials("oauth-1", "42")) as RequestInfo
        val headers = signed.headers().fields.mapValues { (it.value as StringValue).value }
        // The service token is sent as is, the OAuth token gets an "OAuth " prefix, and the uid
        // has its own header.
        assertEquals(mapOf("X-Service-Token" to "service-token", "Authorization" to "OAuth oauth-1", "X-Uid" to "42"), headers)
        assertTrue(signed.queryParams().fields.isEmpty())
        assertEquals("api/cards" to 2, signed.url() to signed.method())
    }

    @Test
    fun responseGivesTheParsedValueOrAMappedError() {
        val handler = PayViewBinder(null, JsonParser(), mapper)
        // A response counts as successful only when its code is below 300. A null text gives a
        // response with no body at all.
        fun response(code: Int, text: String?) =
            ResponseHead(code, LinkedHashMap<Any, Any>(), code < 300, text?.let { BodyEncoding(Charsets.UTF_8, BodySource(it.toByteArray())) })
        val parseName = { item: Any? -> Outcome((item as Body).optString("name"), null) }
        // A successful response is parsed, and the parser's "name" value comes back.
        assertEquals("card", settled(CallbackLambda(4, handler, parseName).invoke(response(200, "{\"name\":\"card\"}"))))
        // A 200 response whose body holds a pan_error is still turned into an error through the
        // pan mapper and then mapError.
        val inBody = settled(CallbackLambda(4, handler, parseName).invoke(response(200, "{\"pan_error\":\"bad\"}"))) as ApiError
        assertEquals("mapped pan: bad", inBody.message)
        // A 500 response with no body yields a fixed "Bad status code" message that includes the
        // code.
        val empty = settled(CallbackLambda(4, handler, parseName).invoke(response(500, null))) as ApiError
        assertEquals("mapped Bad status code: 500: empty body", empty.message)
        // A failing response with an "error" field goes through the cloud mapper.
        val cloud = settled(CallbackLambda(4, handler, parseName).invoke(response(400, "{\"error\":\"declined\"}"))) as ApiError
        assertEquals("mapped cloud: declined", cloud.message)
    }

    @Test
    fun envelopeNeedsAStringStatusAndAnIntCode() {
        // putInt takes the value before the key here. The resulting envelope has a string status
        // and an int code.
        val ok = Body().apply { putString("status", "OK"); putInt(0, "code") }
        // A well-formed envelope produces null, meaning no problem was found.
        assertNull(CallbackLambda(5, null, "/pay").invoke(ok))
        // A non-map response is reported by returning a message naming the request path, not by
        // throwing.
        assertEquals("Map expected as response of request /pay", CallbackLambda(5, null, "/pay").invoke(StringValue("x")))
        assertEquals("Either Status or Code field is absent or of improper type in response on /pay",
            CallbackLambda(5, null, "/pay").invoke(body("status" to "OK", "code" to "0")))
    }

    @Test
    fun bindingStatusIsPolledToItsEndUnlessTheOperationIsCancelled() {
        // Two answers are queued: the first keeps polling going and the second ends it. Each poll
        // consumes one.
        val answers = ArrayDeque(listOf(body("status" to "PENDING", "card_id" to "42"), body("status" to "SUCCESS", "card_id" to "42")))
        val polled = mutableListOf<String>()
        val backend = object : RequestClient {
            // The fake client records each URL and parses the next queued answer into an
            // already-settled promise. A third poll would find the queue empty and throw.
            override fun execute(request: RequestInfo, parse: (Any?) -> Any?): PromiseBase {
                polled += request.url()
                return PromiseUtils.succeeded((parse(answers.removeFirst()) as Outcome).getOrThrow())
            }
        }
        val operation = CardBindingOperation(CardBindingOperation.Request("t-1"), "HOLDER", null, ClientHolder(backend), ClientHolder(backend))
        operation.pollingConfig = CardBindingOperation.PollingConfig(5)
        // The reported analytics events are shared across tests, so they are cleared before
        // counting.
        Analytics.reported.clear()
        val key = settled(CallbackLambda(6, operation, BindingService("verify")).invoke(PurchaseTokenHolder("p-1")))
        // The card_id "42" from the final answer becomes the operation key "card-x42".
        assertEquals(OperationKey("card-x42"), key)
        assertEquals(listOf("api/check_payment", "api/check_payment"), polled)
        // The polling event is recorded by a listener of the settled task, which may run just after get() returns.
        val deadline = System.currentTimeMillis() + 5000
        // Polls in 10 ms steps for up to five seconds until both events have arrived.
        while (Analytics.reported.size < 2 && System.currentTimeMillis() < deadline) Thread.sleep(10)
        assertEquals(listOf("bind_new_card_verify_complete", "bind_new_card_polling"), Analytics.reported)
        // After cancel, the same call settles with an error carrying code 5 instead of polling.
        operation.cancel()
        assertEquals(5, (settled(CallbackLambda(6, operation, BindingService("verify")).invoke(PurchaseTokenHolder("p-1"))) as ErrorWithCode).code)
    }

    @Test
    fun classMembersEnumEntriesAndPackageClassesAreLookedUp() {
        val loader = javaClass.classLoader!!
        // The deserialization hook returns a string naming its key, so the test can see exactly
        // which class was handed to it.
        val components = Components(SourceElementFactory(), ClassFinder(loader), ClassFileFinder(loader),
            DeserializationSupport { key, _ -> "descriptor of $key" })
        val context = ResolveContext(components, LockedStorageManager("test"))
        // The owner is a lazy Java class over the Shade enum. The scope below resolves names
        // against it.
        val owner = LazyJavaClass(context, null, ClassElement(Shade::class.java), null)
        val scope = ClassMemberScope(owner, ClassElement(Shade::class.java))
        // Case 7: the member under test by its own name, else declared then inherited members.
        val member = PropertyMember(NameModel.identifier("shade"), owner)
        // Asking for the member's own name returns a list holding just that member.
        assertEquals(listOf(member), CallbackLambda(7, member, scope).invoke(NameModel.identifier("shade")))
        // "ordinal" is not declared by Shade itself, so it must be found among inherited members.
        val named = CallbackLambda(7, member, scope).invoke(NameModel.identifier("ordinal")) as List<*>
        assertTrue(named.isNotEmpty() && named.all { (it as PropertyMember).name == NameModel.identifier("ordinal") })
        // Case 8: an enum entry gets a synthetic class, a nested name the nested Java class.
        val entry = CallbackLambda(8, scope, context).invoke(NameModel.identifier("DARK")) as SyntheticClassFactory
        assertEquals(NameModel.identifier("DARK") to owner, entry.name to entry.owner)
        // The synthetic class for an enum entry exposes a "values" member.
        assertTrue(NameModel.identifier("values") in entry.memberNames())
        val nested = CallbackLambda(8, scope, context).invoke(NameModel.identifier("Nested")) as LazyJavaClass
        assertEquals(ClassElement(Shade.Nested::class.java), nested.jClass)
        // A name that is neither an entry nor a nested class gives null.
        assertNull(CallbackLambda(8, scope, context).invoke(NameModel.identifier("MISSING")))
        // Case 9: a Kotlin class is deserialized, a plain Java class comes from the source finder.
        val kotlinPackage = PackageScope(PackageScope.Fragment(FqName("app.avatar")), context)
        // The key reaching the hook uses slashes, so the package and class name appear as
        // "app/avatar/CallbackLambdaTest".
        assertEquals("descriptor of app/avatar/CallbackLambdaTest",
            CallbackLambda(9, kotlinPackage, context).invoke(ClassLookupRequest(NameModel.identifier("CallbackLambdaTest"), null)))
        val javaPackage = PackageScope(PackageScope.Fragment(FqName("java.util")), context)
        val list = CallbackLambda(9, javaPackage, context).invoke(ClassLookupRequest(NameModel.identifier("ArrayList"), null)) as LazyJavaClass
        assertEquals(ClassElement(java.util.ArrayList::class.java), list.jClass)
        // A missing class in a Java package gives null rather than an error.
        assertNull(CallbackLambda(9, javaPackage, context).invoke(ClassLookupRequest(NameModel.identifier("NoSuchClass"), null)))
    }

    @Test
    fun indexedEntriesAndDeserializedEnumEntriesAreBuiltOnDemand() {
        val known = TableEntry("not-null", null)
        // Kind 10 returns the table's entry at an index if present, and otherwise builds one with
        // the lambda.
        val built = CallbackLambda(10, IndexedTable(mapOf(0 to known)), { index: Any? -> TableEntry("built $index", null) })
        // The stored entry comes back as the same instance.
        assertSame(known, built.invoke(0))
        // Index 1 is absent, so a new entry is built with that index in its text.
        assertEquals(TableEntry("built 1", null), built.invoke(1))
        val storage = LockedStorageManager("test")
        // Names 0 and 1 are enum entries, and name 2 is the member name listed in the class proto.
        val names = NameResolverModel(listOf("RED", "GREEN", "shine"))
        val owner = DeserializedClassModel(ClassProto(listOf(EnumEntryProto(0), EnumEntryProto(1)), listOf(2), emptyList()),
            DeserializationContextModel(names, storage))
        // The second part of the hub is a function that looks up enum entries by name.
        val entries = PaymentHub(owner).second as Function1<Any?, Any?>
        val green = entries.invoke(NameModel.identifier("GREEN")) as SyntheticClassFactory
        assertEquals(NameModel.identifier("GREEN") to owner, green.name to green.owner)
        // An entry's synthetic class reports exactly the member names from the proto, here only
        // "shine".
        assertEquals(setOf(NameModel.identifier("shine")), green.memberNames())
        // BLUE is not in the name table, so there is no entry.
        assertNull(entries.invoke(NameModel.identifier("BLUE")))
    }
}
