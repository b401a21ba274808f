package app.exec;

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

/** A section of work run under the event store's lock. */
public interface Executable extends SynchronizationGuard.CriticalSection<Object> {
}
