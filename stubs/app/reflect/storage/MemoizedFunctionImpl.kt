// Stands in for kotlin-reflect's MapBasedMemoizedFunction: results kept per key under the storage lock.
package app.reflect.storage

class MemoizedFunctionImpl(
    private val storage: LockedStorageManager,
    private val compute: Function1<Any?, Any?>,
    private val nullable: Boolean,
) : MemoizedFunction {
    private val cache = HashMap<Any?, Any?>()

    override fun invoke(key: Any?): Any? = synchronized(storage.lock) {
        // Same-key recursion recomputes here; kotlin-reflect detects it and fails.
        if (cache.containsKey(key)) {
            return cache[key]
        }
        val value = compute.invoke(key)
        if (value == null && !nullable) {
            throw AssertionError("compute() returned null under " + storage)
        }
        cache[key] = value
        value
    }

    override fun isComputed(key: Any?): Boolean = synchronized(storage.lock) { cache.containsKey(key) }
}
