/*
 * Queues command batches and drains them oldest first through a DispatchFunction as soon as a
 * navigator is set.
 */
package common

import app.dispatch2.DispatchFunction

/**
 * Holds the navigator while a screen host is attached, and the command batches that arrive
 * while none is.
 */
class NavigatorHolder {
    /**
     * The null initialiser bypasses this setter, which matters because pendingCommands is created
     * after it.
     */
    var navigator: Navigator? = null
        set(value) {
            field = value
            // field is checked again on each pass, so a batch that clears the navigator leaves the
            // remaining batches queued.
            while (field != null && pendingCommands.isNotEmpty()) {
                DispatchFunction(4, this, pendingCommands.removeAt(0)).invoke()
            }
        }

    val pendingCommands: MutableList<List<NavigationCommand>> = mutableListOf()
}
