/*
 * Rejects a React Native bridge Promise with a code and a message. Only kind 0 changes the code.
 */
package react.promise

import com.facebook.react.bridge.Promise

internal class PromiseRejectFunction(
    private val kind: Int,
    private val promise: Promise,
) : (String, String) -> Unit {

    override fun invoke(code: String, message: String) {
        when (kind) {
            0 -> promise.reject(
                when {
                    // Under kind 0 the code "CANCELED" is sent as "cancel", and other codes pass
                    // through unchanged.
                    code == "CANCELED" -> "cancel"
                    else -> code
                },
                message,
            )
            1 -> promise.reject(code, message)
            else -> promise.reject(code, message)
        }
    }
}
