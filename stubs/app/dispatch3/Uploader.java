// Stands in for datatransport's Uploader: sends a context's stored events through a backend and
// keeps the event store's bookkeeping.
package app.dispatch3;

import android.content.Context;
import android.database.Cursor;

import com.google.android.datatransport.runtime.backends.BackendResponse;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.datatransport.runtime.time.Clock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.function.Function;

import app.events.EventDatabase;
import app.events.EventDatabaseHolder;
import app.request.EventRequest;

public final class Uploader {
    private static final long RETRY_BACKOFF_MS = 30000L;

    public final Context context;
    public final EventDatabaseHolder database;
    public final Object dropDatabase;
    public final Object clock;
    public final WorkScheduler workScheduler;
    public final SynchronizationGuard guard;
    private final Executor executor;
    private final Function<List<byte[]>, BackendResponse> backend;

    public Uploader(Context context, EventDatabase database, WorkScheduler workScheduler, Clock clock,
                        Executor executor, Function<List<byte[]>, BackendResponse> backend) {
        this.context = context;
        this.database = database;
        this.dropDatabase = database;
        this.guard = database;
        this.workScheduler = workScheduler;
        this.clock = clock;
        this.executor = executor;
        this.backend = backend;
    }

    public void upload(EventRequest request, int attempt, Runnable callback) {
        executor.execute(new TransactionRunnable(this, request, attempt, callback));
    }

    public void send(EventRequest request, int attempt) {
        // This stub sends without checking network connectivity, unlike datatransport's Uploader,
        // which reschedules the next attempt when the network is down.
        EventDatabase db = (EventDatabase) database;
        List<Long> ids = new ArrayList<>();
        List<byte[]> payloads = new ArrayList<>();
        Map<String, Integer> counts = new HashMap<>();
        // This stub loads every stored event for the backend name alone, whatever the priority,
        // while datatransport loads the events of one transport context.
        Cursor cursor = db.database().rawQuery(
                "SELECT _id, transport_name, payload FROM events WHERE backend_name = ?",
                new String[]{request.getBackendName()});
        try {
            while (cursor.moveToNext()) {
                ids.add(cursor.getLong(0));
                counts.merge(cursor.getString(1), 1, Integer::sum);
                payloads.add(cursor.getBlob(2));
            }
        } finally {
            cursor.close();
        }
        if (ids.isEmpty()) {
            return;
        }
        BackendResponse response = backend.apply(payloads);
        if (response.getStatus() == BackendResponse.Status.TRANSIENT_ERROR) {
            db.runCriticalSection(new DroppedEventWriter(this, RETRY_BACKOFF_MS, request));
            workScheduler.schedule(request, attempt + 1, true);
            return;
        }
        db.runCriticalSection(new MultiCallback(0, this, ids));
        if (response.getStatus() == BackendResponse.Status.INVALID_PAYLOAD) {
            db.runCriticalSection(new MultiCallback(1, this, counts));
        }
        long wait = response.getStatus() == BackendResponse.Status.OK ? response.getNextRequestWaitMillis() : 0L;
        db.runCriticalSection(new DroppedEventWriter(this, wait, request));
    }
}
