/*
 * Promise failure holding a message and an integer error kind; unlike ErrorWithCode, no value is
 * validated.
 */
package app.payment;

import net.norsarix.PromiseException;

public final class ErrorWithMessage
        extends PromiseException {
    public final int errorKind;
    public static final int MESSAGE_TYPE = 0;

    public ErrorWithMessage(int errorKind, String message) {
        super(message, null);
        this.errorKind = errorKind;
    }
}
