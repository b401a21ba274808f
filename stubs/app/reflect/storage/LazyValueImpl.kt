// Stands in for kotlin-reflect's LockBasedLazyValue: a value computed once, on first use, under the storage lock.
package app.reflect.storage

class LazyValueImpl(private val storage: LockedStorageManager, private val compute: Function0<Any?>) : Function0<Any?> {
    private var computed = false
    private var value: Any? = null

    override fun invoke(): Any? = synchronized(storage.lock) {
        // A recursive call recomputes here; kotlin-reflect fails on it.
        if (!computed) {
            value = compute.invoke()
            computed = true
        }
        value
    }
}
