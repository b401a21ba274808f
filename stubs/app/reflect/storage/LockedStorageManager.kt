// Stands in for kotlin-reflect's LockBasedStorageManager: memoized functions and lazy values guarded by one lock.
package app.reflect.storage

class LockedStorageManager(private val debugText: String) : StorageManager {
    val lock = Any()

    override fun createMemoizedFunction(compute: Function1<Any?, Any?>): MemoizedFunctionImpl =
        MemoizedFunctionImpl(this, compute, false)

    override fun createMemoizedNullable(compute: Function1<Any?, Any?>): MemoizedFunctionImpl =
        MemoizedFunctionImpl(this, compute, true)

    override fun createLazyValue(compute: Function0<Any?>): LazyValueImpl = LazyValueImpl(this, compute)

    override fun toString(): String = "LockedStorageManager@" + Integer.toHexString(hashCode()) + " (" + debugText + ")"
}
