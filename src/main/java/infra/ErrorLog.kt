/*
 * Every message goes to Logcat at error level under one tag.
 */
package infra

import android.util.Log

/**
 * The payment SDK's error log.
 */
object ErrorLog {
    @JvmStatic
    fun error(message: String) {
        Log.e("PaymentSdk", message)
    }
}
