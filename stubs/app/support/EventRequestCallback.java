// Stands in for datatransport's event-store lambdas: kind 6 cleans up old events, kind 9 opens a
// transaction.
package app.support;

import android.database.sqlite.SQLiteDatabase;

import app.events.EventDatabaseHolder;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public final class EventRequestCallback implements SynchronizationGuard.CriticalSection<Object> {
    private final Object target;
    private final int kind;

    public EventRequestCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object execute() {
        if (kind == 6) {
            return ((EventDatabaseHolder) target).cleanUp();
        }
        ((SQLiteDatabase) target).beginTransaction();
        return null;
    }
}
