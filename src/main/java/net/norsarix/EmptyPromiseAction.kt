package net.norsarix

/**
 * Neither resolve nor reject is ever invoked. It holds no state, so one shared INSTANCE serves all
 * callers.
 */
internal class EmptyPromiseAction : (PromiseScope, (Unit) -> Unit, (YSError) -> Unit) -> Unit {

    override fun invoke(p1: PromiseScope, resolve: (Unit) -> Unit, reject: (YSError) -> Unit) {
        // Intentionally does nothing.
    }

    companion object {
        @JvmField
        val INSTANCE = EmptyPromiseAction()
    }
}
