// Stands in for kotlin-reflect's MemoizedFunctionToNotNull/Nullable: a function that computes each key once.
package app.reflect.storage

interface MemoizedFunction : Function1<Any?, Any?> {
    fun isComputed(key: Any?): Boolean
}
