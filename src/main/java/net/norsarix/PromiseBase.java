/*
 * The base for promises. Each construction is counted in a shared static counter and gets a new
 * unset future. ResolveTask later reads that future as a PromiseState once it is done.
 */
package net.norsarix;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import app.activity.NullChecks;
import futures.SettablePendingFuture;

/**
 * Each instance owns its own future and list of dependent tasks.
 */
public abstract class PromiseBase extends AsyncRequest {
    public static final AtomicInteger instanceCount = new AtomicInteger(0);
    public boolean handled;
    public final SettablePendingFuture future;
    public final ArrayList dependents;

    public PromiseBase(DelegatingExecutor delegatingExecutor) {
        super(delegatingExecutor);
        this.dependents = new ArrayList();
        NullChecks.checkNotNullParameter(delegatingExecutor, "executorService");
        // Incremented atomically once per construction, because promises can be built on different
        // executor threads at once.
        instanceCount.getAndIncrement();
        this.future = new SettablePendingFuture();
    }
}
