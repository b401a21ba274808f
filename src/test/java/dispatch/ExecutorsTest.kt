/*
 * Pins how DispatchExecutor runs a Runnable for each mode: on a new thread, posted to the main
 * looper, or at once on the caller's thread.
 */
package dispatch

import android.os.Looper
import app.dispatch.DispatchExecutor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ExecutorsTest {
    @Test
    fun modeZeroRunsOnAFreshThread() {
        val latch = CountDownLatch(1)
        var thread: Thread? = null
        DispatchExecutor(0).execute { thread = Thread.currentThread(); latch.countDown() }
        // The latch waits for the other thread to record itself before its Thread is compared.
        latch.await(5, TimeUnit.SECONDS)
        assertNotEquals(Thread.currentThread(), thread)
    }

    @Test
    fun modesOneAndTwoPostToTheMainLooperAndOtherModesRunInline() {
        val ran = mutableListOf<String>()
        DispatchExecutor().execute { ran += "looper" }
        DispatchExecutor(2).execute { ran += "handler" }
        DispatchExecutor(3).execute { ran += "inline" }
        // Only mode 3 has run before the main looper is idled; the no-argument executor and mode 2
        // run afterwards, in posting order.
        assertEquals(listOf("inline"), ran)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("inline", "looper", "handler"), ran)
    }
}
