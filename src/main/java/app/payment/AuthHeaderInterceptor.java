/*
 * Handles each outgoing request asynchronously: the credentials task comes first, and the request
 * continues from that task's result through a callback. Both fields are fixed at construction and
 * shared by every request this handler sees.
 */
package app.payment;

import app.activity.NullChecks;
import app.avatar.CallbackLambda;
import app.dispatch2.DispatchFunction;
import kotlin.jvm.functions.Function0;
import net.norsarix.AsyncRequest;
import net.norsarix.AsyncRequestHandler;
import net.norsarix.BaseTask;
import net.norsarix.RequestInfo;

public final class AuthHeaderInterceptor implements AsyncRequestHandler {
    public final Function0 credentialsProvider;
    public final String serviceToken;

    @Override
    public final BaseTask handleAsync(RequestInfo originalRequest) {
        // A null originalRequest fails here, before the provider is run.
        NullChecks.checkNotNullParameter(originalRequest, "originalRequest");
        // The provider runs on every request, so each call gets a fresh task; it must be an
        // AsyncRequest or the cast throws.
        BaseTask task = (BaseTask) credentialsProvider.invoke();
        CallbackLambda callback = new CallbackLambda(3, originalRequest, this);
        AsyncRequest request = (AsyncRequest) task;
        request.getClass();
        // Chains callback, which holds originalRequest and this interceptor, after the provided
        // task.
        return AsyncRequest.map(request, callback, null, 5);
    }

    /**
     * The argument order is serviceToken and then credentialsProvider, the reverse of the field
     * order.
     */
    public AuthHeaderInterceptor(String serviceToken, DispatchFunction credentialsProvider) {
        this.credentialsProvider = credentialsProvider;
        this.serviceToken = serviceToken;
    }
}
