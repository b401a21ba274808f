/*
 * Status response with no fields beyond status and code; status is checked here and again in the
 * superclass.
 */
package app.payment;

import app.activity.NullChecks;
import app.model.ModelCompanion;

public final class StatusOnlyResponse extends BaseStatusResponse {
    public static final ModelCompanion parser = new ModelCompanion(22);
    
    public StatusOnlyResponse(String status, int code) {
        super(status, code);
        NullChecks.checkNotNullParameter(status, "status");
    }
}
