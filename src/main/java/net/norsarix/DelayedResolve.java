/*
 * Runs on whatever thread executes it and settles a DeferredPromise after a fixed pause. It blocks
 * that thread with sleep, then completes the task's future and cancels the task's action. Any
 * failure is rethrown from run unchecked.
 */
package net.norsarix;

import app.activity.NullChecks;
import kotlin.Unit;

/**
 * Resolves the promise with Unit once delayMillis has passed, then cancels its pending action.
 */
public final class DelayedResolve implements Runnable {
    public final long delayMillis;
    public final DeferredPromise promise;

    public DelayedResolve(long delayMillis, DeferredPromise deferred) {
        this.delayMillis = delayMillis;
        this.promise = deferred;
    }

    @Override
    public final void run() {
        try {
            DeferredPromise deferredPromise = this.promise;
            NullChecks.checkNotNullParameter(deferredPromise, "$deferredPromise");
            // Blocks the executing thread for the whole delay. If the thread is interrupted,
            // InterruptedException propagates out of run through rethrow, and the promise stays
            // unsettled.
            Thread.sleep(this.delayMillis);
            Unit unit = Unit.INSTANCE;
            ListenableTask task = deferredPromise.task;
            ValueResult result = new ValueResult(unit);
            task.future.complete(result);
            task.actionTask.cancel(true);
        } catch (Throwable thrown) {
            // rethrow itself always throws, so this throw never executes; it only makes the
            // statement compile as a throw.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions unchanged without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
