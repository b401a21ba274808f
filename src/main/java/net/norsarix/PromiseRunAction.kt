package net.norsarix

internal class PromiseRunAction(
    private val action: PromiseRunnable,
) : (PromiseScope, (Unit) -> Unit, (YSError) -> Unit) -> Unit {

    /**
     * The action runs synchronously. If run throws, resolve is skipped and the exception reaches
     * the caller. reject is never called.
     */
    override fun invoke(p1: PromiseScope, resolve: (Unit) -> Unit, reject: (YSError) -> Unit) {
        action.run()
        resolve(Unit)
    }

}
