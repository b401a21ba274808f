// Stands in for datatransport's SQLiteEventStore: events, transport contexts and dropped-event
// counts kept in SQLite.
package app.events;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.SystemClock;

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.datatransport.runtime.time.Clock;

import java.util.Iterator;

import app.function.CursorFunction;
import app.request.EventRequest;
import app.store.StoreDefaults;
import app.support.EventRequestCallback;

public final class EventDatabase extends SQLiteOpenHelper implements EventDatabaseHolder, SynchronizationGuard {
    public static final StoreDefaults defaults = new StoreDefaults(10000L, 7L * 24 * 60 * 60 * 1000);

    private final Clock clock;

    public EventDatabase(Context context, String name, Clock clock) {
        super(context, name, null, 1);
        this.clock = clock;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL,"
                + " transport_name TEXT NOT NULL, timestamp_ms INTEGER NOT NULL, payload BLOB NOT NULL)");
        db.execSQL("CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL,"
                + " priority INTEGER NOT NULL, next_request_ms INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE log_event_dropped (log_source TEXT NOT NULL, reason INTEGER NOT NULL,"
                + " events_dropped_count INTEGER NOT NULL, PRIMARY KEY (log_source, reason))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public SQLiteDatabase database() {
        return getWritableDatabase();
    }

    public static String toInList(Iterable ids) {
        StringBuilder builder = new StringBuilder("(");
        for (Iterator it = ids.iterator(); it.hasNext(); ) {
            builder.append(it.next());
            if (it.hasNext()) {
                builder.append(", ");
            }
        }
        return builder.append(')').toString();
    }

    public static Object readCursor(Cursor cursor, CursorFunction function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    public long persist(EventRequest request, String transportName, byte[] payload) {
        ContentValues values = new ContentValues();
        values.put("backend_name", request.getBackendName());
        values.put("transport_name", transportName);
        values.put("timestamp_ms", clock.getTime());
        values.put("payload", payload);
        // Inserts with no storage cap, unlike datatransport's SQLiteEventStore, which records a
        // dropped event and returns -1 once the store is full.
        return database().insert("events", null, values);
    }

    public Object inTransaction(EventWriteCallback function) {
        SQLiteDatabase db = database();
        db.beginTransaction();
        try {
            Object result = function.apply(db);
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    public Object runWithRetry(EventRequestCallback producer, CursorFunction onTimeout) {
        long start = SystemClock.elapsedRealtime();
        while (true) {
            try {
                return producer.execute();
            } catch (SQLiteDatabaseLockedException e) {
                if (SystemClock.elapsedRealtime() - start >= defaults.lockTimeoutMs) {
                    return onTimeout.apply(e);
                }
                SystemClock.sleep(50);
            }
        }
    }

    @Override
    public <T> T runCriticalSection(CriticalSection<T> section) {
        SQLiteDatabase db = database();
        runWithRetry(new EventRequestCallback(db, 9), new CursorFunction(5));
        try {
            T result = section.execute();
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public int cleanUp() {
        String cutoff = Long.toString(clock.getTime() - defaults.cleanUpAgeMs);
        return database().delete("events", "timestamp_ms < ?", new String[]{cutoff});
    }
}
