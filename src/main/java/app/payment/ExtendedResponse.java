package app.payment;

import app.activity.NullChecks;

public final class ExtendedResponse extends DetailedStatus {
    public static final ExtendedResponseCompanion parser = new ExtendedResponseCompanion();
    
    public final String cardId;
    public final String redirectUrl;
    
    /**
     * Argument order differs from field order: status3ds is the last parameter, and cardId and
     * redirectUrl come before it.
     */
    public ExtendedResponse(String status, String statusCode, String statusDesc, String cardId, String redirectUrl, String status3ds) {
        super(status, statusCode, statusDesc, status3ds);
        NullChecks.checkNotNullParameter(status, "status");
        this.cardId = cardId;
        this.redirectUrl = redirectUrl;
    }
}
