package app.exec;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;

/** Thrown when the event store's lock cannot be taken in time. */
public class EventWriteException extends SynchronizationException {
    public EventWriteException(String message, Throwable cause) {
        super(message, cause);
    }
}
