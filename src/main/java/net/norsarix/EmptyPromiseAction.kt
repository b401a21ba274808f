/*
 * Provides one shared action that neither resolves nor rejects, so its task is left untouched.
 */
package net.norsarix

internal class EmptyPromiseAction : actions.Action {

    override fun invoke(p1: BaseTask, resolve: (Any?) -> Any?, reject: (Any?) -> Any?) {
        // Intentionally does nothing.
    }

    companion object {
        @JvmField
        val INSTANCE = EmptyPromiseAction()
    }
}
