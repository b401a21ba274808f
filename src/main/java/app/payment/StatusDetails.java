package app.payment;

import app.activity.NullChecks;

public class StatusDetails {
    public final String status;
    public final String extendedStatus;
    public final String statusDesc;
    /**
     * Only status is required; extendedStatus and statusDesc may be null.
     */
    public StatusDetails(String status, String extendedStatus, String statusDesc) {
        NullChecks.checkNotNullParameter(status, "status");
        this.status = status;
        this.extendedStatus = extendedStatus;
        this.statusDesc = statusDesc;
    }
}
