/*
 * Handles only messages whose what is 0. Returning false for any other message lets the Handler's
 * own handleMessage process it.
 */
package app.handlers

import android.os.Handler
import android.os.Message
import app.pay.PaymentHub

/**
 * Main-looper callback of a holder: message 0 flushes the holder's pending work (kind 1).
 */
class MainThreadCallback(private val hub: PaymentHub, private val kind: Int) : Handler.Callback {
    override fun handleMessage(message: Message): Boolean {
        if (message.what != 0) {
            return false
        }
        hub.flushPendingWork()
        return true
    }
}
