/*
 * Request interceptor that rebuilds each outgoing request unchanged, except that it adds an
 * X-SDK-Force-CVV header when constructed with forceCvv set. The rebuilt descriptor is returned at
 * once through PromiseUtils.succeeded.
 */
package app.payment;

import app.activity.NullChecks;
import net.norsarix.AsyncRequestHandler;
import net.norsarix.BaseTask;
import net.norsarix.Body;
import net.norsarix.ContentEncoding;
import net.norsarix.PromiseUtils;
import net.norsarix.RequestDescriptor;
import net.norsarix.RequestInfo;

public final class CvvHeaderInterceptor
        implements AsyncRequestHandler {

    public final boolean forceCvv;

    @Override
    public final BaseTask handleAsync(RequestInfo originalRequest) {
        // The request is required; a null one fails before any header is touched.
        NullChecks.checkNotNullParameter(originalRequest, "originalRequest");
        int method = originalRequest.method();
        String url = originalRequest.url();
        Body body = originalRequest.body();
        Body headers = originalRequest.headers();
        Body queryParams = originalRequest.queryParams();
        boolean force = forceCvv;
        if (force) {
            // The entry goes into headers with value 1; queryParams are forwarded untouched.
            headers.putInt(1, "X-SDK-Force-CVV");
        }
        ContentEncoding encoding = originalRequest.encoding();
        // Method, URL, body, query parameters and encoding are passed through from the original
        // request.
        return PromiseUtils.succeeded(new RequestDescriptor(method, url, body, queryParams, headers, encoding));
    }

    public CvvHeaderInterceptor(boolean forceCvv) {
        this.forceCvv = forceCvv;
    }
}
