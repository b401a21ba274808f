/*
 * Covers small adapters under Robolectric: the bridge promise resolver and rejecter, the retry
 * Outcome labels and CallbackState, UriTarget, StreamSupplier, a few reflection helpers,
 * ResourceLoaderFunction and the global SdkHolder. Each test builds its piece directly and checks
 * what it hands on. RecordingPromise and a stub HTTPS connection stand in for real collaborators.
 */
package smallpackages

import android.net.Uri
import app.payment.PaymentCallback
import app.resources.ResourceLoader
import app.resources.ResourceLoaderFunction
import app.sdk.CoreComponent
import app.sdk.SdkHolder
import com.facebook.react.bridge.Promise
import descriptor.DescriptorSource
import descriptor.NoConstructorDescriptorVisitor
import descriptorimpl.ParameterDescriptorImpl
import http.StreamSupplier
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.net.URL
import java.security.cert.Certificate
import javax.net.ssl.HttpsURLConnection
import model.DescriptorInfo
import net.norsarix.UriTarget
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import react.promise.IntPromiseResolver
import react.promise.PromiseRejectFunction
import reflection.DeclaresDefaultValueRef
import reflectutil.TypeToStringFunction
import retry.CallbackState
import retry.Outcome

@RunWith(RobolectricTestRunner::class)
class SmallPackagesTest {
    /**
     * Records each resolve and reject as one string, in call order, so a single list comparison
     * checks both what was passed and the order.
     */
    private class RecordingPromise : Promise {
        val calls = mutableListOf<String>()
        override fun resolve(value: Any?) { calls += "resolve $value" }
        override fun reject(code: String, message: String) { calls += "reject $code $message" }
    }

    @Test
    fun promiseResolvesAndRejectsMappingCanceledOnlyForKindZero() {
        val promise = RecordingPromise()
        IntPromiseResolver(2, promise).invoke(7)
        // The code is built at run time, which shows that the cancel mapping for kind 0 matches on
        // the text rather than on one particular string instance.
        PromiseRejectFunction(0, promise).invoke(StringBuilder("CANCEL").append("ED").toString(), "closed")
        // The same code with kind 1 is passed through unchanged, and kind 0 leaves codes other
        // than CANCELED as they are.
        PromiseRejectFunction(1, promise).invoke("CANCELED", "closed")
        PromiseRejectFunction(0, promise).invoke("E_FAIL", "boom")
        assertEquals(
            listOf("resolve 7", "reject cancel closed", "reject CANCELED closed", "reject E_FAIL boom"),
            promise.calls,
        )
    }

    @Test
    fun retryOutcomeReadsAsLabelAndCallbackStateNeedsCallback() {
        assertEquals("retry", Outcome.RETRY.toString())
        assertEquals("done", Outcome.DONE.toString())
        val callback = object : PaymentCallback {
            override fun onLoading(loading: Boolean) {}
            override fun onResult(result: UriTarget) {}
        }
        val state = CallbackState(callback)
        assertSame(callback, state.callback)
        // A new state is neither done nor retrying.
        assertEquals(false, state.done || state.retrying)
        // A null callback is refused at construction with a NullPointerException.
        assertThrows(NullPointerException::class.java) { CallbackState(null) }
    }

    @Test
    fun uriTargetAndStreamSupplierHandOnWhatTheyHold() {
        assertEquals("pay", UriTarget(Uri.parse("app://pay/result")).uri.host)
        val body = ByteArrayInputStream(byteArrayOf(1))
        val error = ByteArrayInputStream(byteArrayOf(2))
        // Stub connection whose connect does nothing and whose two streams are fixed objects. The
        // supplier can then be checked by identity without any network use.
        val connection = object : HttpsURLConnection(URL("https://localhost/")) {
            override fun getInputStream(): InputStream = body
            override fun getErrorStream(): InputStream = error
            override fun getCipherSuite(): String = ""
            override fun getLocalCertificates(): Array<Certificate>? = null
            override fun getServerCertificates(): Array<Certificate> = emptyArray()
            override fun connect() {}
            override fun disconnect() {}
            override fun usingProxy(): Boolean = false
        }
        // Kind 0 gives the connection's input stream and kind 1 gives its error stream.
        assertSame(body, StreamSupplier(connection, 0).invoke())
        assertSame(error, StreamSupplier(connection, 1).invoke())
    }

    @Test
    fun reflectionHelpers() {
        // Array types print as the element class name followed by one bracket pair per dimension;
        // primitives print as their keyword.
        assertEquals("java.lang.String[][]", TypeToStringFunction.invoke(Array<Array<String>>::class.java))
        assertEquals("int", TypeToStringFunction.invoke(Int::class.javaPrimitiveType!!))
        assertEquals(true, DeclaresDefaultValueRef.invoke(ParameterDescriptorImpl(true)))
        assertEquals("declaresDefaultValue", DeclaresDefaultValueRef.name)
        // The visitor refuses every constructor descriptor and names it in the message.
        val visitor = NoConstructorDescriptorVisitor(DescriptorSource())
        val thrown = assertThrows(IllegalStateException::class.java) {
            visitor.visitConstructorDescriptor(DescriptorInfo("Card"), null)
        }
        assertEquals("No constructors should appear here: constructor Card", thrown.message)
        // A missing resource reads as null; robolectric.properties sits on the test classpath, so
        // it loads.
        assertNull(ResourceLoaderFunction(ResourceLoader()).invoke("no/such/resource.bin"))
        assertEquals(true, ResourceLoaderFunction(ResourceLoader()).invoke("robolectric.properties") != null)
    }

    @Test
    fun sdkHolderThrowsUntilInitialised() {
        // SdkHolder is process-wide, so it is cleared before the check and again at the end to
        // keep other tests from seeing this component.
        SdkHolder.component = null
        assertThrows(IllegalStateException::class.java) { SdkHolder.getSdk() }
        // Initialising the components holder is what fills SdkHolder, and getSdk then returns that
        // same component.
        val component = app.sdk.ComponentsHolder.initialize(org.robolectric.RuntimeEnvironment.getApplication())
        assertSame(component, SdkHolder.getSdk())
        SdkHolder.component = null
    }
}
