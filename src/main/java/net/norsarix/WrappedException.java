/*
 * PromiseException whose getMessage always returns the non-null message2 stored here, regardless
 * of what the superclass reports.
 */
package net.norsarix;

import static app.activity.NullChecks.checkNotNull;

public final class WrappedException extends PromiseException {

    public final String message2;

    public WrappedException(String message2, Throwable e) {
        super(message2, e);
        // The null check runs after super, so the superclass has already received the message.
        checkNotNull(message2, "message");
        this.message2 = message2;
    }

    @Override
    public String getMessage() {
        return message2;
    }

    public static final int SERIAL_VERSION = 0;
}
