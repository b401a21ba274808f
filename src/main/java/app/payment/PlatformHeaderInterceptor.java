/*
 * Interceptor that tags each request with SDK headers and returns the rebuilt request already
 * resolved through PromiseUtils.succeeded. The constructor fixes platform at 1, so every instance
 * sends the same platform name.
 */
package app.payment;

import app.checks.EnumChecks;
import app.platform.PlatformNames;
import net.norsarix.AsyncRequestHandler;
import net.norsarix.BaseTask;
import net.norsarix.Body;
import net.norsarix.ContentEncoding;
import net.norsarix.PromiseUtils;
import net.norsarix.RequestDescriptor;
import net.norsarix.RequestInfo;

/**
 * Adds the platform name and SDK version to the headers of every request; everything else
 * passes through unchanged.
 */
public final class PlatformHeaderInterceptor
        implements AsyncRequestHandler {

    public final String sdkVersion;
    public final int platform;

    @Override
    public final BaseTask handleAsync(RequestInfo originalRequest) {
        int method = originalRequest.method();
        String url = originalRequest.url();
        Body body = originalRequest.body();
        Body headers = originalRequest.headers();
        Body queryParams = originalRequest.queryParams();
        // PlatformNames turns the numeric platform into the header text.
        String platformStr = PlatformNames.nameOf(platform);
        headers.putString("X-SDK-PLATFORM", platformStr);
        // sdkVersion is not null-checked and is written as given.
        headers.putString("X-SDK-VERSION", sdkVersion);
        ContentEncoding encoding = originalRequest.encoding();
        // Query parameters, body and encoding are carried over from the original request.
        return PromiseUtils.succeeded(new RequestDescriptor(method, url, body, queryParams, headers, encoding));
    }

    public PlatformHeaderInterceptor(String sdkVersion) {
        EnumChecks.checkNotNull(1, "platform");
        this.platform = 1;
        this.sdkVersion = sdkVersion;
    }
}
