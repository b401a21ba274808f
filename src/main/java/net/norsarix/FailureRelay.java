package net.norsarix;

import static app.activity.NullChecks.checkNotNull;

public final class FailureRelay {

    public final ListenableTask dispatcher;

    /**
     * Forwards to the dispatcher, which resolves with an ErrorResult and cancels its pending
     * action.
     */
    public void fail(PromiseException error) {
        checkNotNull(error, "error");
        dispatcher.failWith(error);
    }

    /**
     * The dispatcher is submitted to the executor during construction.
     */
    public FailureRelay(DelegatingExecutor executorService) {
        checkNotNull(executorService, "executorService");
        this.dispatcher = new ListenableTask(executorService, EmptyPromiseAction.INSTANCE);
    }
}
