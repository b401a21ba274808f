/*
 * Tests four callback paths in Robolectric: a remote-config fetch handler with a fake fetcher, a
 * single-delivery LiveData event, a keyboard listener fed window insets, and an in-app update
 * module answering a React Native promise. Tasks come from Tasks.forResult or Tasks.forException,
 * so they are complete when created, and the outcomes depend only on the code under test.
 */
package dispatch3

import android.os.Looper
import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import org.robolectric.RuntimeEnvironment
import app.live.SingleLiveEvent
import app.update.InAppUpdateInfo
import com.facebook.react.bridge.Promise
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.sudoplz.rninappupdates.SpReactNativeInAppUpdatesModule
import com.swmansion.reanimated.keyboardObserver.ReanimatedKeyboardEventListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CallbacksTest {
    @Test
    fun remoteConfigFetchIsThrottledAndRecorded() {
        val fetchTypes = mutableListOf<String?>()
        var fail = false
        // Runnable::run makes the handler's executor run work on the calling thread; the fetcher
        // records each request's fetch-type header and answers with a map or an error, depending
        // on fail.
        val handler = ConfigFetchHandler(Runnable::run, { headers ->
            fetchTypes += headers["X-Firebase-RC-Fetch-Type"]
            if (fail) Tasks.forException(IllegalStateException("offline")) else Tasks.forResult<Any>(mapOf("k" to "v"))
        }, mapOf("X-Custom" to "1"))

        assertEquals(mapOf("k" to "v"), handler.fetch(3600).result)
        assertEquals(ConfigFetchHandler.LAST_FETCH_STATUS_SUCCESS, handler.lastFetchStatus)
        assertNotNull(handler.lastSuccessfulFetchTime)
        // A second fetch within the 3600-second interval is answered without calling the fetcher,
        // so only BASE/1 was sent.
        assertEquals(mapOf("k" to "v"), handler.fetch(3600).result)
        assertEquals(listOf("BASE/1"), fetchTypes)

        fail = true
        // A forced fetch skips the throttle and sends its type and attempt number as REALTIME/2;
        // the failed task then sets the failure status.
        handler.fetchNowWithTypeAndAttemptNumber("REALTIME", 2)
        assertEquals(listOf("BASE/1", "REALTIME/2"), fetchTypes)
        assertEquals(ConfigFetchHandler.LAST_FETCH_STATUS_FAILURE, handler.lastFetchStatus)
    }

    @Test
    fun liveEventIsDeliveredOncePerValue() {
        val owner = object : LifecycleOwner {
            val registry = LifecycleRegistry(this)
            override fun getLifecycle(): Lifecycle = registry
        }
        // RESUMED makes observers active, so values are delivered as soon as they are set.
        owner.registry.currentState = Lifecycle.State.RESUMED
        val event = SingleLiveEvent<String>()
        val first = mutableListOf<String>()
        val second = mutableListOf<String>()

        event.observe(owner) { first += it }
        event.value = "a"
        event.observe(owner) { second += it }
        event.value = "b"

        assertEquals(listOf("a", "b"), first)
        // Each value reaches a single observer: the first one registered gets both a and b, and
        // the later one gets nothing, not even b.
        assertEquals(emptyList<String>(), second)
    }

    @Test
    fun keyboardHeightComesFromWindowInsets() {
        val root = View(RuntimeEnvironment.getApplication())
        val heights = mutableListOf<Int>()
        ReanimatedKeyboardEventListener().subscribe(root) { heights += it }
        val insets = WindowInsetsCompat.Builder()
            .setInsets(WindowInsetsCompat.Type.ime(), Insets.of(0, 0, 0, 900))
            .setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(0, 50, 0, 100))
            .build()

        ViewCompat.dispatchApplyWindowInsets(root, insets)

        // The reported height is the IME bottom inset minus the system bar bottom inset: 900 − 100
        // = 800.
        assertEquals(listOf(800), heights)
        // The system bar insets become the root's padding: top 50 and bottom 100.
        assertEquals(listOf(50, 100), listOf(root.paddingTop, root.paddingBottom))
    }

    @Test
    fun inAppUpdateStartsOnlyAnAllowedAvailableUpdate() {
        val calls = mutableListOf<String>()
        val promise = object : Promise {
            override fun resolve(value: Any?) { calls += "resolve" }
            override fun reject(code: String, message: String) { calls += "reject $code" }
        }
        val info: Task<InAppUpdateInfo> = Tasks.forResult(InAppUpdateInfo(InAppUpdateInfo.UPDATE_AVAILABLE, 42, 1))
        val module = SpReactNativeInAppUpdatesModule(info)

        module.startUpdate(1, promise)
        module.startUpdate(0, promise)
        // The main looper is idled before the assertions so that any callbacks posted to it have
        // run.
        shadowOf(Looper.getMainLooper()).idle()

        // Update type 1 resolves and starts one flow, recorded as 42 from the update info; type 0
        // is rejected with code reject and starts none.
        assertEquals(listOf("resolve", "reject reject"), calls)
        assertEquals(listOf(42), module.startedFlows)
    }
}
