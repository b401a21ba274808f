/*
 * post always queues the action on the main looper, so the action runs later even when post is
 * called from the main thread.
 */
package app.dispatch2

import android.os.Handler
import android.os.Looper

/**
 * The payment SDK's API facade; [callbacks] runs the results on the main thread.
 */
class PaymentsApi {
    val callbacks = MainThreadCallbacks()

    class MainThreadCallbacks {
        private val handler = Handler(Looper.getMainLooper())

        fun post(action: () -> Unit) {
            handler.post(action)
        }
    }
}
