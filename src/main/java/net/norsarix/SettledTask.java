/*
 * A promise created already resolved with the given state, for results known in advance.
 */
package net.norsarix;

public final class SettledTask extends PromiseBase {

    /**
     * The future is resolved in the constructor; no work is submitted.
     */
    public SettledTask(WrappedExecutor executor, PromiseState state) {
        super(executor);
        this.future.complete(state);
    }
}
