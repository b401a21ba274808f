package net.norsarix

/**
 * The receiver's type depends on kind: 0 to 3 need a PromiseResolver, 4 and above a PromiseCore. A
 * mismatch throws ClassCastException.
 */
internal class PromiseAdapterFunction(
    private val receiver: Any?,
    private val kind: Int,
) : (Any?) -> Unit {

    /**
     * The outcome is always stored before the future is cancelled.
     */
    fun resolve(value: Any?) {
        when (kind) {
            0 -> {
                val promise = (receiver as PromiseResolver).promise
                promise.outcome.set(PromiseResult(value))
                promise.future.cancel(true)
            }
            2 -> {
                val promise = (receiver as PromiseResolver).promise
                promise.outcome.set(PromiseResult(value))
                promise.future.cancel(true)
            }
            else -> {
                val promise = receiver as PromiseCore
                promise.outcome.set(PromiseResult(value))
                promise.future.cancel(true)
            }
        }
    }

    fun reject(error: YSError) {
        when (kind) {
            1 -> (receiver as PromiseResolver).reject(error)
            3 -> (receiver as PromiseResolver).reject(error)
            else -> (receiver as PromiseCore).reject(error)
        }
    }

    /**
     * Even kinds up to 4 resolve. Odd kinds and anything above 4 reject, and for those p1 must be
     * a YSError.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> resolve(p1)
            1 -> reject(p1 as YSError)
            2 -> resolve(p1)
            3 -> reject(p1 as YSError)
            4 -> resolve(p1)
            else -> reject(p1 as YSError)
        }
    }
}
