/*
 * complete or cancel settles it once under the monitor, waking get calls and passing queued
 * listeners to their executors; later calls return false. With no failure state, get never throws
 * ExecutionException, and cancel ignores mayInterruptIfRunning.
 */
package futures;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * A future settled once from outside; later settlements are ignored.
 */
public final class SettablePendingFuture implements PendingFuture {
    /**
     * Each entry holds a listener at index 0 and its executor at index 1.
     */
    private final List<Object[]> listeners = new ArrayList<>();
    private boolean done;
    private boolean cancelled;
    private Object value;

    public boolean complete(Object result) {
        return settle(result, false);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return settle(null, true);
    }

    private boolean settle(Object result, boolean cancel) {
        List<Object[]> pending;
        // done is tested and set under the lock, so of two racing settlements only one wins.
        synchronized (this) {
            if (done) {
                return false;
            }
            done = true;
            cancelled = cancel;
            value = result;
            notifyAll();
            // Copied so the listeners run after the lock is released; a listener or executor that
            // blocks never holds the monitor.
            pending = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Object[] listener : pending) {
            ((Executor) listener[1]).execute((Runnable) listener[0]);
        }
        return true;
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        synchronized (this) {
            // Checked under the lock, so a listener is either queued before settle copies the list
            // or run here, never lost or run twice.
            if (!done) {
                listeners.add(new Object[]{listener, executor});
                return;
            }
        }
        executor.execute(listener);
    }

    @Override
    public synchronized boolean isCancelled() {
        return cancelled;
    }

    @Override
    public synchronized boolean isDone() {
        return done;
    }

    @Override
    public synchronized Object get() throws InterruptedException, ExecutionException {
        while (!done) {
            wait();
        }
        return valueOrCancel();
    }

    @Override
    public synchronized Object get(long timeout, TimeUnit unit)
            throws InterruptedException, ExecutionException, TimeoutException {
        long deadline = System.nanoTime() + unit.toNanos(timeout);
        while (!done) {
            // Recomputed after each wakeup: get(2, SECONDS) woken after 0.5 s waits about 1.5 s
            // more.
            long left = deadline - System.nanoTime();
            if (left <= 0) {
                throw new TimeoutException();
            }
            TimeUnit.NANOSECONDS.timedWait(this, left);
        }
        return valueOrCancel();
    }

    private Object valueOrCancel() {
        if (cancelled) {
            throw new CancellationException();
        }
        return value;
    }
}
