package app.dispatch3;

import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.events.EventDatabase;
import app.events.EventDatabaseHolder;
import app.exec.EventRetryHelper;
import app.exec.EventWriteException;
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
        int priority = this.retryAttempt;
        Runnable runnable = this.finalizer;
        WorkScheduler scheduler = actionHelper.store;
        EventRetryHelper eventRetryHelper = actionHelper.retryHelper;
        // An EventWriteException from any step also reschedules at the next attempt.
        try {
            EventDatabaseHolder db = actionHelper.database;
            EventRequestCallback callback = new EventRequestCallback(db, 6);
            EventDatabase eventDatabase = (EventDatabase) eventRetryHelper;
            // This runs under the database lock before connectivity is checked.
            eventDatabase.runLocked(callback);

            // Checks the network connection
            NetworkInfo networkInfo = ((ConnectivityManager) actionHelper.context.getSystemService("connectivity")).getActiveNetworkInfo();
            boolean isNetworkAvailable = networkInfo != null && networkInfo.isConnected();

            // Online, the request is sent at the current attempt. Offline, it is rescheduled at
            // the next attempt inside a transaction. If schedule throws, the transaction ends
            // without being marked successful.
            if (isNetworkAvailable) {
                actionHelper.send(transportContext, priority);
            } else {
                eventDatabase = (EventDatabase) eventRetryHelper;
                SQLiteDatabase writableDatabase = eventDatabase.database();
                eventDatabase.runWithRetry(new EventRequestCallback(writableDatabase, 9), new CursorFunction(5));
                int nextAttempt = priority + 1;
                try {
                    ((JobInfoScheduler) scheduler).schedule(transportContext, nextAttempt, false);
                    writableDatabase.setTransactionSuccessful();
                } finally {
                    writableDatabase.endTransaction();
                }
            }
        } catch (EventWriteException e) {
            ((JobInfoScheduler) scheduler).schedule(transportContext, priority + 1, false);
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
