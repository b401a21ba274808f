/*
 * Exception for API failures carrying a kind, a trigger, an optional numeric code and a message;
 * kind and trigger go through EnumChecks after the superclass constructor runs.
 */
package app.payment;

import app.activity.NullChecks;
import app.checks.EnumChecks;
import app.model.ModelCompanion;

public class ApiError extends PaymentException {
    public static final int DEFAULT_KIND = 0;
    
    public ApiError(int kind, int trigger, Integer code, String message) {
        super(kind, trigger, code, message);
        EnumChecks.checkNotNull(kind, "kind");
        EnumChecks.checkNotNull(trigger, "trigger");
        NullChecks.checkNotNullParameter(message, "message");
    }

    static {
        new ModelCompanion(14);
    }
}
