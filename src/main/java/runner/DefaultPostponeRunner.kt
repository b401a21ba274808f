/*
 * The handler is bound to the main looper at construction, so actions run on the main thread
 * whichever thread posts them.
 */
package runner

import android.os.Handler
import android.os.Looper
import postpone.PostponeRunner

/**
 * Runs delayed actions on the main looper.
 */
class DefaultPostponeRunner : PostponeRunner {
    private val handler = Handler(Looper.getMainLooper())

    override fun invoke(delayMs: Long, action: Runnable) {
        handler.postDelayed(action, delayMs)
    }
}
