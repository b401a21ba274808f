// Stands in for datatransport's event-store lambdas: kind 5 fails a lock wait that timed out,
// kind 7 tells whether a cursor found a row.
package app.function;

import android.database.Cursor;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;

public final class CursorFunction {
    private final int kind;

    public CursorFunction(int kind) {
        this.kind = kind;
    }

    public Object apply(Object arg) {
        if (kind == 5) {
            throw new SynchronizationException("Timed out while trying to acquire the lock.", (Throwable) arg);
        }
        return ((Cursor) arg).getCount() > 0;
    }
}
