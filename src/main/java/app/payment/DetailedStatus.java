package app.payment;

import app.activity.NullChecks;

public class DetailedStatus extends StatusDetails {
    public final String toStatus3ds;
    /**
     * toStatus3ds may be null; status is checked here and in StatusDetails.
     */
    public DetailedStatus(String status, String extendedStatus, String statusDesc, String toStatus3ds) {
        super(status, extendedStatus, statusDesc);
        NullChecks.checkNotNullParameter(status, "status");
        this.toStatus3ds = toStatus3ds;
    }
}
