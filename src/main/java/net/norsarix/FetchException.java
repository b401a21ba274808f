/*
 * PromiseException for fetch failures, built from a message alone, a message with a code, or a
 * message with a cause.
 */
package net.norsarix;

import static app.activity.NullChecks.checkNotNull;

public final class FetchException extends PromiseException {

    public FetchException(String message) {
        super(message, null);
    }

    public FetchException(String message, int code) {
        // The code argument reaches no field, and this is the only constructor that null-checks
        // the message, after super has run.
        super(message, null);
        checkNotNull(message, "message");
    }

    public FetchException(String message, Throwable cause) {
        super(message, cause);
    }

    public static final int DEFAULT_CODE = 0;
}
