package net.norsarix

/**
 * The receiver's type depends on kind: 0 to 3 need a DeferredPromise, 4 and above a ListenableTask. A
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
                val promise = (receiver as DeferredPromise).task
                promise.future.complete(ValueResult(value))
                promise.actionTask.cancel(true)
            }
            2 -> {
                val promise = (receiver as DeferredPromise).task
                promise.future.complete(ValueResult(value))
                promise.actionTask.cancel(true)
            }
            else -> {
                val promise = receiver as ListenableTask
                promise.future.complete(ValueResult(value))
                promise.actionTask.cancel(true)
            }
        }
    }

    fun reject(error: PromiseException) {
        when (kind) {
            1 -> (receiver as DeferredPromise).fail(error)
            3 -> (receiver as DeferredPromise).fail(error)
            else -> (receiver as ListenableTask).failWith(error)
        }
    }

    /**
     * Even kinds up to 4 resolve. Odd kinds and anything above 4 reject, and for those p1 must be
     * a PromiseException.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> resolve(p1)
            1 -> reject(p1 as PromiseException)
            2 -> resolve(p1)
            3 -> reject(p1 as PromiseException)
            4 -> resolve(p1)
            else -> reject(p1 as PromiseException)
        }
    }
}
