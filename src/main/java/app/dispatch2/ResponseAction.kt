/*
 * Binds the response to the callback, so the pair can be posted as a plain action that takes no
 * argument.
 */
package app.dispatch2

/**
 * Hands the response of the call with the given [index] to [callback].
 */
class ResponseAction(val index: Int, private val callback: (Any?) -> Any?, private val response: Any) : () -> Unit {
    override fun invoke() {
        callback.invoke(response)
    }
}
