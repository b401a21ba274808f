/*
 * Passes a request through a list of interceptors before continuing. The request is wrapped in an
 * already-succeeded promise. Each interceptor is then folded over that promise in list order, and
 * a callback bound to this chain is attached to the final result.
 */
package net.norsarix;

import java.util.ArrayList;
import java.util.List;

import app.activity.NullChecks;
import callbacks.IndexedCallback;

public final class InterceptorChain implements RequestHandler {
    public final RequestHandler delegate;
    public final List interceptors;

    public InterceptorChain(RequestHandler delegate, ArrayList interceptors) {
        NullChecks.checkNotNullParameter(delegate, "delegate");
        this.delegate = delegate;
        this.interceptors = interceptors;
    }

    @Override // net.norsarix.RequestHandler
    public final ListenableTask handle(RequestInfo requestInfo) {
        NullChecks.checkNotNullParameter(requestInfo, "request");
        InterceptorFold fold = InterceptorFold.INSTANCE;
        // Seeds the fold with the request already settled as a value on the default executor. With
        // an empty interceptor list, the chain continues with this seed unchanged.
        Object folded = PromiseUtils.succeeded(requestInfo);
        Iterable interceptors = this.interceptors;
        NullChecks.checkNotNullParameter(interceptors, "<this>");
        // Applies every interceptor in order to the request promise.
        for (Object interceptor : interceptors) {
            folded = fold.invoke(folded, interceptor);
        }
        IndexedCallback callback = new IndexedCallback(this, 8);
        // The fold's result must be an AsyncRequest; anything else throws ClassCastException here.
        AsyncRequest asyncRequest = (AsyncRequest) folded;
        // Throws NullPointerException if the fold produced null.
        asyncRequest.getClass();
        return AsyncRequest.then(asyncRequest, callback, null, 5);
    }
}
