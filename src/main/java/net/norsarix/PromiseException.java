/*
 * A runtime exception whose message is null-checked and kept in its own field, which getMessage
 * returns.
 */
package net.norsarix;

import app.activity.NullChecks;

public class PromiseException extends RuntimeException {
    public final String message;

    public PromiseException(String message, Throwable cause) {
        super(message, cause);
        NullChecks.checkNotNullParameter(message, "message");
        this.message = message;
    }

    @Override // java.lang.Throwable
    public String getMessage() {
        return this.message;
    }
}
