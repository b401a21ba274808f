package net.norsarix;

import java.util.LinkedHashMap;

/**
 * Response head.
 */
public final class ResponseHead {

    public final int statusCode;

    public final boolean cacheable;

    public final BodyEncoding body;

    /**
     * Keeps the status, cacheability and body encoding as given; none of them is null-checked.
     */
    public ResponseHead(
            int statusCode,
            LinkedHashMap headers,
            boolean cacheable,
            BodyEncoding body) {

        this.statusCode = statusCode;
        this.cacheable = cacheable;
        this.body = body;
    }

}
