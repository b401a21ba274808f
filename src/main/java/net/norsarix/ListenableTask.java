package net.norsarix;

import static app.activity.NullChecks.checkNotNull;

import actions.Action;
import collections.CollectionConversions;
import java.util.Set;
import java.util.concurrent.FutureTask;

import kotlin.jvm.functions.Function1;
import tasks.CallableTask;

public final class ListenableTask extends PromiseBase {

    public static final int DEFAULT_STATE = 0;

    public final FutureTask actionTask;

    /**
     * Creates a task that runs [task] on [executorService].
     */
    public ListenableTask(DelegatingExecutor executorService, Action task) {
        super(executorService);
        checkNotNull(executorService, "executorService");
        // The action runs through a CallableTask that also receives this task.
        this.actionTask = new FutureTask(new CallableTask(4, task, this));

        // Submission happens in the constructor, so the action may start before the caller holds
        // the instance.
        this.executor.execute(actionTask);
    }

    public void failWith(PromiseException error) {
        checkNotNull(error, "error");
        // The failure is recorded first, then the pending action is cancelled with interruption.
        future.complete(new ErrorResult(error));
        actionTask.cancel(true);
        // then() and map() set handled, so chained tasks never notify the shared
        // listeners.
        if (!this.handled) {
            // Pass the error to the shared listeners.
            for (Object o : CollectionConversions.toList((Set) AsyncRequest.failureListeners.mutations)) {
                Function1 func = (Function1) o;
                func.invoke(error);
            }
        }
    }
}
