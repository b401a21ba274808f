/*
 * Serves three callback roles with one object whose three fields are cast differently in each
 * method. As a critical section handed an SQLite database, apply adds a dropped-event count to the
 * log_event_dropped row for one source and reason, inserting the row when none exists. As a
 * critical section run without arguments, execute stores an EventRecord stamped with the uploader
 * clock's time plus an offset. As a task continuation, then passes the held handler, number and
 * map, with the finished task, to ConfigFetchHandler.continueFetch and returns its result.
 */
package app.dispatch3;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.datatransport.runtime.time.Clock;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import java.util.HashMap;
import java.util.Map;

import app.events.EventDatabase;
import app.events.EventRecord;
import app.events.EventWriteCallback;
import app.function.CursorFunction;
import app.request.EventRequest;
import app.store.StoreDefaults;

/**
 * The three fields are read as different types depending on the method. In apply they are a String
 * source and a LogEventDropped.Reason. In execute they are an Uploader and an EventRequest, with
 * droppedCount used as a time offset. In then they are a ConfigFetchHandler and a Map.
 */
public final class DroppedEventWriter implements SynchronizationGuard.CriticalSection<Object>, EventWriteCallback, Continuation {
    public final Object logSource;
    public final long droppedCount;
    public final Object reason;

    /**
     * Fields are stored as given; nothing is checked here, so a wrong type only fails later at the
     * cast in the method that reads it.
     */
    public DroppedEventWriter(Object logSource, long droppedCount, Object reason) {
        this.logSource = logSource;
        this.reason = reason;
        this.droppedCount = droppedCount;
    }

    @Override
    public final Object apply(Object dbObj) {
        String logSource = (String) this.logSource;
        LogEventDropped.Reason reason = (LogEventDropped.Reason) this.reason;
        SQLiteDatabase db = (SQLiteDatabase) dbObj;
        StoreDefaults holder = EventDatabase.defaults;

        // The query returns a row only when the source and reason pair is already recorded, and
        // the cursor result is read as a Boolean that picks insert or update below.
        Boolean exists = (Boolean) EventDatabase.readCursor(db.rawQuery(
                        "SELECT 1 FROM log_event_dropped WHERE log_source = ? AND reason = ?",
                        new String[]{logSource, Integer.toString(reason.getNumber())}),
                new CursorFunction(7));

        long currentCount = droppedCount;
        int reasonInt = reason.getNumber();

        // Example: source "s", reason number 3 and count 5 insert (s, 3, 5) when absent; when a
        // row holding 10 exists, the update leaves 15.
        if (!exists) {
            ContentValues insertValues = new ContentValues();
            insertValues.put("log_source", logSource);
            insertValues.put("reason", reasonInt);
            insertValues.put("events_dropped_count", currentCount);
            db.insert("log_event_dropped", null, insertValues);
        } else {
            // Only the count is joined into the SQL text; it is a long, so it can only add digits
            // and a sign, while source and reason stay bound parameters.
            String updateSql = "UPDATE log_event_dropped SET events_dropped_count = " +
                    "events_dropped_count + " + currentCount +
                    " WHERE log_source = ? AND reason = ?";
            db.execSQL(updateSql, new String[]{logSource, Integer.toString(reasonInt)});
        }
        return null;
    }

    @Override
    public final Object execute() {
        Uploader uploader = (Uploader) logSource;
        EventRequest request = (EventRequest) reason;
        // Example: a clock time of 1000 plus a held offset of 500 stamps the record with 1500.
        long time = ((Clock) uploader.clock).getTime() + droppedCount;
        EventDatabase database = (EventDatabase) uploader.database;
        EventRecord record = new EventRecord(time, request);
        // The record is stored through the event database's inTransaction, so the insert runs
        // inside that database's transaction handling.
        database.inTransaction(record);
        return null;
    }

    /**
     * Same field layout as the first constructor, with the handler in the first slot and the map
     * in the third.
     */
    public DroppedEventWriter(ConfigFetchHandler handler, long droppedCount, HashMap values) {
        this.logSource = handler;
        this.droppedCount = droppedCount;
        this.reason = values;
    }

    @Override
    public final Object then(Task task) {
        ConfigFetchHandler handler = (ConfigFetchHandler) this.logSource;
        Map map = (Map) this.reason;
        return ConfigFetchHandler.continueFetch(handler, droppedCount, map, task);
    }
}
