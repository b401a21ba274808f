package app.payment;

import app.activity.NullChecks;

public class StatusDetails {
    public final String status;
    public final String statusCode;
    public final String statusDesc;
    /**
     * Only status is required; statusCode and statusDesc may be null.
     */
    public StatusDetails(String status, String statusCode, String statusDesc) {
        NullChecks.checkNotNullParameter(status, "status");
        this.status = status;
        this.statusCode = statusCode;
        this.statusDesc = statusDesc;
    }
}
