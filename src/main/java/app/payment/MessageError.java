/*
 * Payment exception built from a message only; the other superclass arguments are fixed at 2, 1
 * and null.
 */
package app.payment;

import app.activity.NullChecks;

public final class MessageError
        extends PaymentException {
    public MessageError(String message) {
        super(2, 1, null, message);
        NullChecks.checkNotNullParameter(message, "message");
    }
}
