package app.payment;

import app.activity.NullChecks;

public class StatusDetails {
    public final String status;
    public final String detailA;
    public final String detailB;
    /**
     * Only status is required; detailA and detailB may be null.
     */
    public StatusDetails(String status, String detailA, String detailB) {
        NullChecks.checkNotNullParameter(status, "status");
        this.status = status;
        this.detailA = detailA;
        this.detailB = detailB;
    }
}
