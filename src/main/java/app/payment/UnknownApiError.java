/*
 * Promise failure with the fixed message "Unknown API Error" and two integer codes stored exactly
 * as passed.
 */
package app.payment;

import net.norsarix.PromiseException;

public final class UnknownApiError
        extends PromiseException {
    public static final int DEFAULT_CODE = 0;

    public final int errorCode;
    public final int errorSubcode;

    public UnknownApiError(String context, int errorCode, int errorSubcode) {
        super("Unknown API Error", null);
        this.errorCode = errorCode;
        this.errorSubcode = errorSubcode;
    }
}
