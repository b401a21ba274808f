package net.norsarix;

import java.util.LinkedHashMap;

/**
 * Response head.
 */
public final class ResponseHead {

    public final int statusCode;

    public final LinkedHashMap headers;

    public final boolean successful;

    public final BodyEncoding body;

    /**
     * Keeps the status, headers, success flag and body encoding as given; none of them is
     * null-checked.
     */
    public ResponseHead(
            int statusCode,
            LinkedHashMap headers,
            boolean successful,
            BodyEncoding body) {

        this.statusCode = statusCode;
        this.headers = headers;
        this.successful = successful;
        this.body = body;
    }

}
