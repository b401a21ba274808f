/*
 * Kind 2 dispatches the value and throws on null; other kinds ignore it.
 */
package store

/**
 * Sends what it is called with to the store; kind 2 dispatches it as an action.
 */
class StoreDispatcher(val store: Store, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            2 -> store.dispatch(value!!)
        }
    }
}
