package app.payment;

import app.activity.NullChecks;
import app.checks.EnumChecks;
import net.norsarix.PromiseException;

public final class ErrorWithCode
        extends PromiseException {
    public static final int CODE_TYPE = 0;
    
    public final int code;

    /**
     * message must be non-null; the code passes EnumChecks before it is stored.
     */
    public ErrorWithCode(String message, int code) {
        super(message, null);
        NullChecks.checkNotNullParameter(message, "message");
        EnumChecks.checkNotNull(code, "code");
        this.code = code;
    }
}
