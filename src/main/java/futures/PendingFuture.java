/*
 * Adds a completion callback to Future; the executor picks the thread each listener runs on.
 */
package futures;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

/**
 * A future that runs listeners on the given executor once it is done.
 */
public interface PendingFuture extends Future {
    void addListener(Runnable listener, Executor executor);
}
