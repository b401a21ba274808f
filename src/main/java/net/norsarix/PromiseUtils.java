/*
 * Provides two shared executors and factories for tasks that are settled from the start. The
 * default executor runs on a single thread, so work submitted to it runs one task at a time in
 * submission order. The second executor is a cached pool, which starts new threads as needed so
 * blocking work does not hold up other tasks.
 */
package net.norsarix;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.activity.NullChecks;
import threads.NamedThreadFactory;

public abstract class PromiseUtils {
    public static final WrappedExecutor defaultExecutor;
    public static final WrappedExecutor delayingExecutor;

    static {
        ExecutorService newSingleThreadExecutor = Executors.newSingleThreadExecutor(new NamedThreadFactory("com.yandex.infra.DefaultExecutor"));
        NullChecks.checkNotNull(newSingleThreadExecutor, "newSingleThreadExecutor(threadFactory(name, true))");
        defaultExecutor = new WrappedExecutor(newSingleThreadExecutor, 0);
        ExecutorService newCachedThreadPool = Executors.newCachedThreadPool(new NamedThreadFactory("com.yandex.infra.DelayingExecutorService"));
        NullChecks.checkNotNull(newCachedThreadPool, "newCachedThreadPool(thre\u2026gExecutorService\", true))");
        delayingExecutor = new WrappedExecutor(newCachedThreadPool, 1);
    }

    /**
     * Both factories settle immediately on the default executor. failed wraps the exception in an
     * ErrorResult, and succeeded wraps the given value in a ValueResult.
     */
    public static final SettledTask failed(PromiseException promiseException) {
        NullChecks.checkNotNullParameter(promiseException, "reason");
        WrappedExecutor wrappedExecutor = defaultExecutor;
        NullChecks.checkNotNullParameter(wrappedExecutor, "on");
        return new SettledTask(wrappedExecutor, new ErrorResult(promiseException));
    }

    public static final SettledTask succeeded(Object obj) {
        WrappedExecutor wrappedExecutor = defaultExecutor;
        NullChecks.checkNotNullParameter(wrappedExecutor, "on");
        return new SettledTask(wrappedExecutor, new ValueResult(obj));
    }
}
