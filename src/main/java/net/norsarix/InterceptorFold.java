/*
 * Joins a request promise to one AsyncRequestHandler. The result waits for the promise's request,
 * then hands it to handleAsync. Applied along a list of interceptors, each one runs after the one
 * before it.
 */
package net.norsarix;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Chains one interceptor after the promise of a request.
 */
public final class InterceptorFold implements Function2<Object, Object, Object> {
    public static final InterceptorFold INSTANCE = new InterceptorFold();

    @Override
    public Object invoke(Object promise, Object interceptor) {
        Function1<Object, Object> next = request -> ((AsyncRequestHandler) interceptor).handleAsync((RequestInfo) request);
        return AsyncRequest.then((AsyncRequest) promise, next, null, 5);
    }
}
