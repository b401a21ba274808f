package net.norsarix;

public final class ErrorTask extends PromiseBase {

    /**
     * The future is resolved in the constructor; no work is submitted.
     */
    public ErrorTask(WrappedExecutor executor, PromiseState state) {
        super(executor);
        this.future.complete(state);
    }
}
