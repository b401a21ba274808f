/*
 * Concrete DelegatingExecutor that forwards all calls to the given ExecutorService.
 */
package net.norsarix;

import java.util.concurrent.ExecutorService;

public final class WrappedExecutor extends DelegatingExecutor {

    public WrappedExecutor(ExecutorService executorService, int variant) {
        super(executorService);
    }
}
