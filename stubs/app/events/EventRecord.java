// Stands in for datatransport's recordNextCallTime transaction: stores when a context may upload next.
package app.events;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import app.request.EventRequest;

public final class EventRecord implements EventWriteCallback {
    private final long time;
    private final EventRequest request;

    public EventRecord(long time, EventRequest request) {
        this.time = time;
        this.request = request;
    }

    @Override
    public Object apply(Object dbObj) {
        SQLiteDatabase db = (SQLiteDatabase) dbObj;
        String[] key = {request.getBackendName(), Integer.toString(request.getPriority().ordinal())};
        ContentValues values = new ContentValues();
        values.put("next_request_ms", time);
        if (db.update("transport_contexts", values, "backend_name = ? AND priority = ?", key) < 1) {
            values.put("backend_name", key[0]);
            values.put("priority", request.getPriority().ordinal());
            db.insert("transport_contexts", null, values);
        }
        return null;
    }
}
