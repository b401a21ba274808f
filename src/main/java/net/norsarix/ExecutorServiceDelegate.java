/*
 * Implements the whole ExecutorService interface by forwarding each call, with its arguments
 * unchanged, to a single DelegatingExecutor held in a final field. Every overriding method is
 * final. Subclasses can add constructors and fields, but they cannot change how tasks are
 * submitted, awaited or shut down. Futures, result lists and exceptions come straight from the
 * delegate.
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

public abstract class ExecutorServiceDelegate implements ExecutorService {
    /**
     * Set once by the constructor with no null check here; ControlledExecutor performs that check
     * after calling super.
     */
    public final DelegatingExecutor delegate;

    public ExecutorServiceDelegate(DelegatingExecutor delegatingExecutor) {
        this.delegate = delegatingExecutor;
    }

    @Override // java.util.concurrent.ExecutorService
    public final boolean awaitTermination(long timeout, TimeUnit timeUnit) throws InterruptedException {
        return this.delegate.awaitTermination(timeout, timeUnit);
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        // Adds no queuing of its own. The delegate alone decides when and on which thread the
        // runnable runs.
        this.delegate.execute(runnable);
    }

    @Override // java.util.concurrent.ExecutorService
    public final void shutdown() {
        // Shutdown state lives in the delegate. isShutdown and isTerminated therefore also reflect
        // a shutdown made through any other reference to that delegate.
        this.delegate.shutdown();
    }

    @Override // java.util.concurrent.ExecutorService
    public final Future submit(Callable callable) {
        return this.delegate.submit(callable);
    }

    @Override // java.util.concurrent.ExecutorService
    public final List invokeAll(Collection collection) throws InterruptedException {
        return this.delegate.invokeAll(collection);
    }

    @Override // java.util.concurrent.ExecutorService
    public final boolean isShutdown() {
        return this.delegate.isShutdown();
    }

    @Override // java.util.concurrent.ExecutorService
    public final boolean isTerminated() {
        return this.delegate.isTerminated();
    }

    @Override // java.util.concurrent.ExecutorService
    public final List shutdownNow() {
        // Returns the delegate's list of tasks that never started, unchanged.
        return this.delegate.shutdownNow();
    }

    @Override // java.util.concurrent.ExecutorService
    public final Future submit(Runnable runnable) {
        return this.delegate.submit(runnable);
    }

    @Override // java.util.concurrent.ExecutorService
    public final Future submit(Runnable runnable, Object obj) {
        return this.delegate.submit(runnable, obj);
    }

    @Override // java.util.concurrent.ExecutorService
    public final Object invokeAny(Collection collection) throws InterruptedException, ExecutionException {
        return this.delegate.invokeAny(collection);
    }

    @Override // java.util.concurrent.ExecutorService
    public final Object invokeAny(Collection collection, long timeout, TimeUnit timeUnit) throws InterruptedException,
            ExecutionException, TimeoutException {
        // Timeout values and units pass through without conversion, so the delegate alone enforces
        // the limit and throws TimeoutException.
        return this.delegate.invokeAny(collection, timeout, timeUnit);
    }

    @Override // java.util.concurrent.ExecutorService
    public final List invokeAll(Collection collection, long timeout, TimeUnit timeUnit) throws InterruptedException {
        return this.delegate.invokeAll(collection, timeout, timeUnit);
    }
}
