/*
 * Resolves a React Native bridge Promise with the given Int. Every kind does the same thing.
 */
package react.promise

import com.facebook.react.bridge.Promise

internal class IntPromiseResolver(
    private val kind: Int,
    private val promise: Promise,
) : (Int) -> Unit {

    override fun invoke(value: Int) {
        when (kind) {
            0 -> promise.resolve(value)
            1 -> promise.resolve(value)
            else -> promise.resolve(value)
        }
    }
}
