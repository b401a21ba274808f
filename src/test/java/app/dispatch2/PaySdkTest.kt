/*
 * Checks PaySdk's LiveData streams. The distinct-error stream drops the second identical
 * "timeout", results arrive once each, and the state stream keeps its latest value.
 */
package app.dispatch2

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PaySdkTest {
    @Test
    fun streamsDeliverValuesAndTheDistinctErrorsDropRepeats() {
        val sdk = PaySdk()
        val errors = mutableListOf<Any?>()
        val results = mutableListOf<Any?>()
        sdk.distinctErrorLiveData.observeForever { errors += it }
        sdk.resultLiveData.observeForever { results += it }
        sdk.errorLiveData.value = "timeout"
        // This repeated value reaches errorLiveData, but not the distinct observer, so errors ends
        // with two entries.
        sdk.errorLiveData.value = "timeout"
        sdk.errorLiveData.value = "declined"
        sdk.resultLiveData.value = "paid"
        sdk.stateLiveData.value = "ready"
        assertEquals(listOf("timeout", "declined"), errors)
        assertEquals(listOf("paid"), results)
        assertEquals("ready", sdk.stateLiveData.value)
    }
}
