package app.payment;

import app.activity.NullChecks;

public class DetailedStatus extends StatusDetails {
    public final String detailC;
    /**
     * detailC may be null; status is checked here and in StatusDetails.
     */
    public DetailedStatus(String status, String detailA, String detailB, String detailC) {
        super(status, detailA, detailB);
        NullChecks.checkNotNullParameter(status, "status");
        this.detailC = detailC;
    }
}
