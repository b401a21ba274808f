package app.exec;

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

/** Runs critical sections under the event store's lock. */
public interface EventRetryHelper extends SynchronizationGuard {
}
