/*
 * Immutable RequestInfo that holds a method code, target path, three Body parts and a
 * ContentEncoding, and hands each back through the interface accessors.
 */
package net.norsarix;

import static app.activity.NullChecks.checkNotNull;
import static checks.KindChecks.checkKind;

public final class RequestDescriptor implements RequestInfo {

    public final int method;

    public final String targetPath;

    public final Body params;

    public final Body urlExtra;

    public final Body headersExtra;

    public final ContentEncoding encoding;

    /**
     * All five object arguments must be non-null, and method must pass checkKind, otherwise
     * construction fails before any field is set.
     */
    public RequestDescriptor(
            int method,
            String targetPath,
            Body params,
            Body urlExtra,
            Body headersExtra,
            ContentEncoding encoding) {

        checkKind(method, "_method");
        checkNotNull(targetPath, "_targetPath");
        checkNotNull(params, "_params");
        checkNotNull(urlExtra, "_urlExtra");
        checkNotNull(headersExtra, "_headersExtra");
        checkNotNull(encoding, "_encoding");
        this.method = method;
        this.targetPath = targetPath;
        this.params = params;
        this.urlExtra = urlExtra;
        this.headersExtra = headersExtra;
        this.encoding = encoding;
    }

    @Override
    public String url() {

        // Returns the target path as given; the query parameters are kept separately and are not
        // appended here.
        return targetPath;
    }

    @Override
    public int method() {
        return method;
    }

    @Override
    public Body headers() {
        // headers() is backed by headersExtra, and queryParams() below by urlExtra.
        return headersExtra;
    }

    @Override
    public Body queryParams() {
        return urlExtra;
    }

    @Override public Body body() {
        // The request body is the params field.
        return params;
    }

    @Override public ContentEncoding encoding() {
        return encoding;
    }
}
