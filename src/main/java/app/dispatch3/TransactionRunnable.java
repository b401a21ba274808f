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

/**
 * Runs one delivery attempt. retryAttempt is the current attempt number, and any reschedule uses
 * retryAttempt + 1.
 */
public final class TransactionRunnable implements Runnable {
    public final Uploader helper;
    public final EventRequest request;
    public final int retryAttempt;
    public final Runnable finalizer;

    @Override
    public final void run() {
        Uploader actionHelper = this.helper;
        EventRequest transportContext = this.request;
        int attempt = this.retryAttempt;
        Runnable runnable = this.finalizer;
        WorkScheduler scheduler = actionHelper.workScheduler;
        SynchronizationGuard guard = actionHelper.guard;
        // A SynchronizationException from any step also reschedules at the next attempt.
        try {
            EventDatabaseHolder db = actionHelper.database;
            EventRequestCallback callback = new EventRequestCallback(db, 6);
            EventDatabase eventDatabase = (EventDatabase) guard;
            // This runs under the database lock before connectivity is checked.
            eventDatabase.runCriticalSection(callback);

            // Checks the network connection
            NetworkInfo networkInfo = ((ConnectivityManager) actionHelper.context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            boolean isNetworkAvailable = networkInfo != null && networkInfo.isConnected();

            // Online, the request is sent at the current attempt. Offline, it is rescheduled at
            // the next attempt inside a transaction. If schedule throws, the transaction ends
            // without being marked successful.
            if (isNetworkAvailable) {
                actionHelper.send(transportContext, attempt);
            } else {
                SQLiteDatabase writableDatabase = eventDatabase.database();
                eventDatabase.runWithRetry(new EventRequestCallback(writableDatabase, 9), new CursorFunction(5));
                int nextAttempt = attempt + 1;
                try {
                    scheduler.schedule(transportContext, nextAttempt, false);
                    writableDatabase.setTransactionSuccessful();
                } finally {
                    writableDatabase.endTransaction();
                }
            }
        } catch (SynchronizationException e) {
            scheduler.schedule(transportContext, attempt + 1, false);
        } finally {
            // The finalizer runs on every path, including exceptions not caught here.
            runnable.run();
        }
    }

    public TransactionRunnable(Uploader helper, EventRequest request, int retryAttempt, Runnable finalizer) {
        this.helper = helper;
        this.request = request;
        this.retryAttempt = retryAttempt;
        this.finalizer = finalizer;
    }
}
