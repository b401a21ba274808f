/*
 * Runs tasks one at a time, in the order they were submitted, on the wrapped DispatchExecutor.
 * Each task is queued inside a type 0 DispatchRunnable, which runs it and then calls scheduleNext.
 * active is non-null while a task is in flight.
 */
package app.dispatch;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public final class SerialExecutor implements Executor {
    public final Executor executor;
    public final Object lock = new Object();
    public final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    public Runnable active;

    public SerialExecutor(DispatchExecutor executor) {
        this.executor = executor;
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        synchronized (lock) {
            this.tasks.add(new DispatchRunnable(0, this, runnable));
            // Starts the chain only when idle. Otherwise the running task's wrapper polls this
            // task later.
            if (this.active == null) {
                this.scheduleNext();
            }
        }
    }

    public final void scheduleNext() {
        synchronized (lock) {
            Runnable next = tasks.poll();
            // An empty queue leaves active null, which marks the executor as idle.
            active = next;
            if (next != null) {
                executor.execute(next);
            }
        }
    }
}
