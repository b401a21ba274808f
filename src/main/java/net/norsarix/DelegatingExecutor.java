/*
 * Implements ExecutorService by forwarding each overridden call unchanged to the ExecutorService
 * passed to the constructor. Every override is final, so subclasses can add constructors and
 * fields but cannot change how tasks are run, awaited or shut down. Since there is no state beyond
 * the delegate, all lifecycle and queueing behaviour (rejection, thread reuse, termination) is
 * exactly that of the wrapped service.
 */
package net.norsarix;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Wrapper.
 */
abstract public class DelegatingExecutor implements ExecutorService {

    // region Members

    public final ExecutorService delegate;

    // endregion

    public DelegatingExecutor(ExecutorService delegate) {
        // The delegate is stored without a null check, so a null delegate surfaces only as a
        // NullPointerException on the first forwarded call.
        this.delegate = delegate;
    }

    // region Override members

    @Override
    public final boolean awaitTermination(long timeout, TimeUnit unit)
            throws InterruptedException {

        // Waits on the delegate's termination, so it only returns true after shutdown has been
        // requested on the delegate and its tasks have finished.
        return delegate.awaitTermination(timeout, unit);
    }

    @Override
    public final void execute(Runnable command) {

        // The command runs on the delegate's threads, and any RejectedExecutionException comes
        // from the delegate's policy.
        delegate.execute(command);
    }

    @Override
    public final List invokeAll(Collection tasks)
            throws InterruptedException {

        return delegate.invokeAll(tasks);
    }

    @Override
    public final List invokeAll(Collection tasks,
                                long timeout,
                                TimeUnit unit) throws InterruptedException {

        return delegate.invokeAll(tasks, timeout, unit);
    }

    @Override
    public final Object invokeAny(Collection tasks)
            throws InterruptedException, ExecutionException {

        return delegate.invokeAny(tasks);
    }

    @Override
    public final Object invokeAny(Collection tasks,
                                  long timeout,
                                  TimeUnit unit)
            throws InterruptedException, ExecutionException, TimeoutException {

        return delegate.invokeAny(tasks, timeout, unit);
    }

    @Override
    public final boolean isShutdown() {

        return delegate.isShutdown();
    }

    @Override public final boolean isTerminated() {

        return delegate.isTerminated();
    }

    @Override public final void shutdown() {

        // Shuts down the delegate itself, so any other code holding the same delegate also loses
        // the ability to submit tasks.
        delegate.shutdown();
    }

    @Override public final List<Runnable> shutdownNow() {

        // The returned list holds tasks that had been queued on the delegate and never started.
        return delegate.shutdownNow();
    }

    @Override public final Future submit(Runnable task) {
        // The returned Future is the delegate's, so cancelling it acts directly on the delegate's
        // task.
        return delegate.submit(task);
    }

    @Override public final Future submit(Runnable task, Object result) {
        return delegate.submit(task, result);
    }

    @Override public final Future submit(Callable task) {
        return delegate.submit(task);
    }

    // endregion
}
