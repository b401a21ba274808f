package app.payment;

import app.activity.NullChecks;

public class DetailedStatus extends StatusDetails {
    public final String status3ds;
    /**
     * status3ds may be null; status is checked here and in StatusDetails.
     */
    public DetailedStatus(String status, String statusCode, String statusDesc, String status3ds) {
        super(status, statusCode, statusDesc);
        NullChecks.checkNotNullParameter(status, "status");
        this.status3ds = status3ds;
    }
}
