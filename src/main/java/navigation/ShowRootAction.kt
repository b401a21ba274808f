/*
 * When invoked, tells the listener that the set-root succeeded, reading the controller's id at
 * that moment.
 */
package navigation

import app.ui.ViewController
import commands.CommandListener

/**
 * Reports a finished set-root to the listener with the new root's id.
 */
class ShowRootAction(
    private val listener: CommandListener,
    private val controller: ViewController,
) : () -> Unit {

    override fun invoke() {
        listener.onSuccess(controller.id)
    }
}
