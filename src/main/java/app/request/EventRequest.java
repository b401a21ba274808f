/*
 * Fixes a backend name and priority at construction and hands them to the transport runtime
 * through TransportContext's getters. getExtras always returns null.
 */
package app.request;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.TransportContext;

/** The backend and priority a batch of events is uploaded for. */
public final class EventRequest extends TransportContext {
    private final String backendName;
    private final Priority priority;

    public EventRequest(String backendName, Priority priority) {
        this.backendName = backendName;
        this.priority = priority;
    }

    @Override
    public String getBackendName() {
        return backendName;
    }

    @Override
    public byte[] getExtras() {
        return null;
    }

    @Override
    public Priority getPriority() {
        return priority;
    }
}
