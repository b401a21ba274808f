/*
 * Actions are untyped; each implementation decides which kinds it handles.
 */
package fd

/**
 * Takes the actions that change the pay-button store.
 */
interface Dispatcher {
    fun dispatch(action: Any)
}
