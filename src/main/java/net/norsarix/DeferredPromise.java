/*
 * Wraps a ListenableTask that runs an empty action on the given executor. Its outcome comes from
 * outside, for instance from fail.
 */
package net.norsarix;

import static app.activity.NullChecks.checkNotNull;

public final class DeferredPromise {

    public final ListenableTask task;

    /**
     * Forwards to the task, which resolves with an ErrorResult and cancels its pending
     * action.
     */
    public void fail(PromiseException error) {
        checkNotNull(error, "error");
        task.failWith(error);
    }

    /**
     * The task is submitted to the executor during construction.
     */
    public DeferredPromise(DelegatingExecutor executorService) {
        checkNotNull(executorService, "executorService");
        this.task = new ListenableTask(executorService, EmptyPromiseAction.INSTANCE);
    }
}
