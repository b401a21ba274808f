package app.payment;

import app.activity.NullChecks;

public final class ExtendedResponse extends DetailedStatus {
    public static final ExtendedResponseCompanion parser = new ExtendedResponseCompanion();
    
    public final String cardId;
    public final String redirectUrl;
    
    /**
     * Argument order differs from field order: toStatus3ds is the last parameter, and cardId and
     * redirectUrl come before it.
     */
    public ExtendedResponse(String status, String extendedStatus, String statusDesc, String cardId, String redirectUrl, String toStatus3ds) {
        super(status, extendedStatus, statusDesc, toStatus3ds);
        NullChecks.checkNotNullParameter(status, "status");
        this.cardId = cardId;
        this.redirectUrl = redirectUrl;
    }
}
