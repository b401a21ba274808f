/*
 * Runs one upload attempt for an event request. It first runs a database callback inside the
 * uploader's guard, then checks the active network. When connected, the uploader sends the request
 * at the current attempt number. When offline, it runs a database step and schedules the request
 * again at the next attempt. The finalizer runs after every path.
 */
package app.dispatch3;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import app.events.EventDatabase;
import app.events.EventDatabaseHolder;
import app.function.CursorFunction;
import app.request.EventRequest;
import app.support.EventRequestCallback;

public final class TransactionRunnable implements Runnable {
    public final Uploader uploader;
    public final EventRequest request;
    public final int retryAttempt;
    public final Runnable finalizer;

    @Override
    public final void run() {
        WorkScheduler scheduler = uploader.workScheduler;
        SynchronizationGuard guard = uploader.guard;
        // A SynchronizationException from any step also reschedules at the next attempt.
        try {
            EventDatabaseHolder db = uploader.database;
            EventRequestCallback callback = new EventRequestCallback(db, 6);
            // The uploader's guard is used as the event database itself, so the callback runs as
            // that database's critical section.
            EventDatabase eventDatabase = (EventDatabase) guard;
            eventDatabase.runCriticalSection(callback);

            // Checks the network connection
            NetworkInfo networkInfo = ((ConnectivityManager) uploader.context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            // No active network counts the same as a disconnected one.
            boolean isNetworkAvailable = networkInfo != null && networkInfo.isConnected();

            if (isNetworkAvailable) {
                uploader.send(request, retryAttempt);
            } else {
                SQLiteDatabase writableDatabase = eventDatabase.database();
                // The work scheduler is called between this step and setTransactionSuccessful, so
                // a throwing schedule leaves success unset while endTransaction still runs in the
                // finally block.
                eventDatabase.runWithRetry(new EventRequestCallback(writableDatabase, 9), new CursorFunction(5));
                int nextAttempt = retryAttempt + 1;
                try {
                    scheduler.schedule(request, nextAttempt, false);
                    writableDatabase.setTransactionSuccessful();
                } finally {
                    writableDatabase.endTransaction();
                }
            }
        } catch (SynchronizationException e) {
            // Example: a failure on attempt 2 schedules attempt 3.
            scheduler.schedule(request, retryAttempt + 1, false);
        } finally {
            // Runs after sending, rescheduling or any thrown exception, so the caller's cleanup is
            // never skipped.
            finalizer.run();
        }
    }

    public TransactionRunnable(Uploader uploader, EventRequest request, int retryAttempt, Runnable finalizer) {
        this.uploader = uploader;
        this.request = request;
        this.retryAttempt = retryAttempt;
        this.finalizer = finalizer;
    }
}
