// Stands in for kotlin-reflect's StorageManager: makes memoized functions and lazy values.
package app.reflect.storage

interface StorageManager {
    fun createMemoizedFunction(compute: Function1<Any?, Any?>): MemoizedFunctionImpl

    fun createMemoizedNullable(compute: Function1<Any?, Any?>): MemoizedFunctionImpl

    fun createLazyValue(compute: Function0<Any?>): LazyValueImpl
}
