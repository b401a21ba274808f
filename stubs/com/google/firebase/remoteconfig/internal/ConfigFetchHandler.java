// Stands in for Firebase Remote Config's fetch handler: fetches configs through a backend unless
// the last fetch is younger than the minimum interval, and records each fetch's status and time.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.function.Function;

import app.dispatch3.DroppedEventWriter;
import app.dispatch3.MultiCallback;

public class ConfigFetchHandler {
    public static final int LAST_FETCH_STATUS_NO_FETCH_YET = 0;
    public static final int LAST_FETCH_STATUS_SUCCESS = -1;
    public static final int LAST_FETCH_STATUS_FAILURE = 1;

    private final Executor executor;
    private final Function<Map<String, String>, Task<Object>> backend;
    private final Map<String, String> customHttpHeaders;
    /**
     * The last backend fetch stands in for Firebase's cache of fetched configs, which Firebase
     * reads from storage.
     */
    private Task<Object> cachedFetch = Tasks.forResult(null);
    public int lastFetchStatus = LAST_FETCH_STATUS_NO_FETCH_YET;
    public Date lastSuccessfulFetchTime;

    public ConfigFetchHandler(Executor executor, Function<Map<String, String>, Task<Object>> backend,
                              Map<String, String> customHttpHeaders) {
        this.executor = executor;
        this.backend = backend;
        this.customHttpHeaders = customHttpHeaders;
    }

    public Task<Object> fetch(long minimumFetchIntervalInSeconds) {
        HashMap<String, String> headers = new HashMap<>(customHttpHeaders);
        headers.put("X-Firebase-RC-Fetch-Type", "BASE/1");
        return cachedFetch.continueWithTask(executor, new DroppedEventWriter(this, minimumFetchIntervalInSeconds, headers));
    }

    public Task<Object> fetchNowWithTypeAndAttemptNumber(String fetchType, int attemptNumber) {
        HashMap<String, String> headers = new HashMap<>(customHttpHeaders);
        headers.put("X-Firebase-RC-Fetch-Type", fetchType + "/" + attemptNumber);
        return cachedFetch.continueWithTask(executor, new MultiCallback(1, this, headers));
    }

    public static Object continueFetch(ConfigFetchHandler handler, long minimumFetchIntervalInSeconds, Map map, Task task) {
        return handler.fetchIfCacheExpiredAndNotThrottled(task, minimumFetchIntervalInSeconds, map);
    }

    public static Object continueWithFetchStatus(ConfigFetchHandler handler, Date currentTime, Task task) {
        handler.updateLastFetchStatusAndTime(task, currentTime);
        return task;
    }

    public static Object continueFetchNow(ConfigFetchHandler handler, Map map, Task task) {
        return handler.fetchIfCacheExpiredAndNotThrottled(task, 0L, map);
    }

    private Task<Object> fetchIfCacheExpiredAndNotThrottled(Task cached, long minimumFetchIntervalInSeconds, Map headers) {
        Date now = new Date();
        // Firebase also refuses a fetch during backoff and answers a fresh cache with a
        // local-storage response, not the cached result.
        if (cached.isSuccessful() && lastSuccessfulFetchTime != null
                && now.getTime() < lastSuccessfulFetchTime.getTime() + minimumFetchIntervalInSeconds * 1000L) {
            return Tasks.forResult(cached.getResult());
        }
        cachedFetch = backend.apply(headers).continueWithTask(executor, new MultiCallback(2, this, now));
        return cachedFetch;
    }

    private void updateLastFetchStatusAndTime(Task task, Date currentTime) {
        if (task.isSuccessful()) {
            lastFetchStatus = LAST_FETCH_STATUS_SUCCESS;
            lastSuccessfulFetchTime = currentTime;
        } else {
            // Every failure counts here; Firebase records a throttled fetch under its own status.
            lastFetchStatus = LAST_FETCH_STATUS_FAILURE;
        }
    }
}
