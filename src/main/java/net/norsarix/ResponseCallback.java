/*
 * Connects an OkHttp call to a DeferredPromise. A transport failure or an error while reading the
 * body fails the promise with a FetchException. A response with any status, successful or not,
 * completes it with a ResponseHead. That head carries the status code, the headers joined per
 * name, the success flag and the raw body bytes with their charset.
 */
package net.norsarix;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

import app.activity.NullChecks;
import maps.MapSizing;

public final class ResponseCallback implements Callback {
    public final DeferredPromise promise;

    public ResponseCallback(DeferredPromise deferred) {
        this.promise = deferred;
    }

    @Override // okhttp3.Callback
    public final void onFailure(Call call, IOException iOException) {
        NullChecks.checkNotNullParameter(call, "call");
        NullChecks.checkNotNullParameter(iOException, "e");
        // The IOException is included only in the message text, through its toString.
        FetchException fetchException = new FetchException("Error communicating with the server: " + iOException, 0);
        this.promise.fail(fetchException);
    }

    @Override // okhttp3.Callback
    public final void onResponse(Call call, Response response) {
        DeferredPromise promise = this.promise;
        NullChecks.checkNotNullParameter(call, "call");
        NullChecks.checkNotNullParameter(response, "response");
        Charset charset;
        byte[] bytes;
        try {
            ResponseBody body = response.body();
            MediaType type;
            // Falls back to UTF-8 when there is no body, no content type or no charset parameter.
            // For example, text/plain; charset=ISO-8859-1 yields ISO-8859-1, while
            // application/json with no parameter yields UTF-8.
            if (body == null || (type = body.contentType()) == null || (charset = type.charset(StandardCharsets.UTF_8)) == null) {
                charset = StandardCharsets.UTF_8;
            }
            ResponseBody responseBody = response.body();
            if (responseBody != null) {
                // bytes() reads the entire body into memory and consumes it, so the body can be
                // read only once. An IOException here fails the promise and skips completion.
                bytes = responseBody.bytes();
            } else {
                bytes = null;
            }
        } catch (IOException e) {
            promise.fail(new FetchException("Error obtaining response body string", 0));
            return;
        }
        Map<String, List<String>> multimap = response.headers().toMultimap();
        // Joins the values of a repeated header name with ", " in their received order. For
        // example, two Set-Cookie values a and b become "a, b".
        Map joinedHeaders = new LinkedHashMap<>(MapSizing.mapCapacity(multimap.size()));
        for (Map.Entry entry : multimap.entrySet()) {
            joinedHeaders.put(entry.getKey(), CollectionsKt.joinToString((Iterable) entry.getValue(), ", ", "", "", -1, "...", null));
        }
        int code = response.code();
        LinkedHashMap headers = new LinkedHashMap(joinedHeaders);
        boolean successful = response.isSuccessful();
        // A missing body gives the ResponseHead a null body encoding, not an empty one, while the
        // charset found above is kept only when bytes exist.
        BodyEncoding bodyEncoding = bytes != null ? new BodyEncoding(charset, new BodySource(bytes)) : null;
        ResponseHead responseHead = new ResponseHead(code, headers, successful, bodyEncoding);
        ListenableTask task = promise.task;
        ValueResult result = new ValueResult(responseHead);
        task.future.complete(result);
        // The pending action is cancelled after completion so it cannot settle the promise again.
        task.actionTask.cancel(true);
    }
}
