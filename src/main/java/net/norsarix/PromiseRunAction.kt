/*
 * Runs the PromiseRunnable and then resolves with Unit. If run throws, resolve is never called.
 */
package net.norsarix

internal class PromiseRunAction(
    private val action: PromiseRunnable,
) : actions.Action {

    override fun invoke(p1: BaseTask, resolve: (Any?) -> Any?, reject: (Any?) -> Any?) {
        action.run()
        resolve(Unit)
    }

}
