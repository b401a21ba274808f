package net.norsarix;

import static app.activity.NullChecks.checkNotNull;

import concurrency.SharedLock;
import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

abstract public class AsyncRequest extends BaseTask {

    /**
     * The failure listeners shared by all tasks; ListenableTask.failWith calls those in its
     * mutations set.
     */
    public final static SharedLock failureListeners = new SharedLock();

    public AsyncRequest(DelegatingExecutor executorService) {
        checkNotNull(executorService, "executorService");
        this.executor = executorService;
    }

    public final DelegatingExecutor executor;

    public static ListenableTask then(
            AsyncRequest task,
            Function1 onResolved,
            Function1 onRejected,
            int flags) {

        DelegatingExecutor executorService;
        Function1 rejectHandler;

        // Bit 0 selects the task's own executor, bit 2 drops the rejection handler.
        if ((flags & 1) != 0) {
            executorService = task.executor;
        } else {
            executorService = null;
        }

        if ((flags & 4) != 0) {
            rejectHandler = null;
        } else {
            rejectHandler = onRejected;
        }

        // The task must be a PromiseBase, otherwise this cast throws ClassCastException.
        PromiseBase promise = (PromiseBase) task;
        // Without bit 0 the executor is null and this throws; flags 1 or 5 pass, flags 0 or 4
        // fail.
        checkNotNull(executorService, "executorService");
        // Marks the source as handled, so its failWith skips the shared listeners.
        promise.handled = true;
        DeferredPromise deferred = new DeferredPromise(executorService);
        ResolveTask callback = new ResolveTask(promise, onResolved, deferred, rejectHandler);
        // The callback runs on the same executor once the source future resolves.
        promise.future.addListener(callback, executorService);
        ArrayList dependents = promise.dependents;
        ListenableTask next = deferred.task;
        // The new task is recorded as a dependent of the source and returned for further
        // chaining.
        dependents.add(next);
        return next;
    }

    public static ListenableTask map(
            AsyncRequest task,
            Function1 onResolved,
            Function1 onRejected,
            int flags) {

        DelegatingExecutor executorService;
        Function1 rejectHandler;

        // Bit 0 selects the task's own executor, bit 2 drops the rejection handler.
        if ((flags & 1) != 0) {
            executorService = task.executor;
        } else {
            executorService = null;
        }

        if ((flags & 4) != 0) {
            rejectHandler = null;
        } else {
            rejectHandler = onRejected;
        }

        PromiseBase promise = (PromiseBase) task;
        // Same rule as in then: flags without bit 0 throw here.
        checkNotNull(executorService, "executorService");
        promise.handled = true;
        DeferredPromise deferred = new DeferredPromise(executorService);
        // Unlike then, the deferred promise is passed before onResolved.
        ResolveTask callback = new ResolveTask(promise, deferred, onResolved, rejectHandler);
        promise.future.addListener(callback, executorService);
        ArrayList dependents = promise.dependents;
        ListenableTask next = deferred.task;
        dependents.add(next);
        return next;
    }
}
