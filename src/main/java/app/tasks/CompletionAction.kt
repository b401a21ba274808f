/*
 * Wraps a callback as a no-argument action that passes Unit to it; index is only stored.
 */
package app.tasks

/**
 * Tells [callback] that the call of the given [index] completed without a payload.
 */
class CompletionAction(private val callback: (Any?) -> Any?, val index: Int) : () -> Unit {
    override fun invoke() {
        callback.invoke(Unit)
    }
}
