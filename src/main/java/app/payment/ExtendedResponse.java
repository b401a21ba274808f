package app.payment;

import app.activity.NullChecks;

public final class ExtendedResponse extends DetailedStatus {
    public static final ExtendedResponseCompanion RESPONSE_TYPE = new ExtendedResponseCompanion();
    
    public final String extraA;
    public final String extraB;
    
    /**
     * Argument order differs from field order: detailC is the last parameter, and extraA and
     * extraB come before it.
     */
    public ExtendedResponse(String status, String detailA, String detailB, String extraA, String extraB, String detailC) {
        super(status, detailA, detailB, detailC);
        NullChecks.checkNotNullParameter(status, "status");
        this.extraA = extraA;
        this.extraB = extraB;
    }
}
