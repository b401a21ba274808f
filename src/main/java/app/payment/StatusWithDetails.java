/*
 * Status response with optional name, label, description and reference strings; only status is
 * null-checked.
 */
package app.payment;

import app.activity.NullChecks;
import app.model.ModelCompanion;

public final class StatusWithDetails extends BaseStatusResponse {
    public static final ModelCompanion parser = new ModelCompanion(21);
    
    public final String name;
    public final String label;
    public final String description;
    public final String reference;
    
    /**
     * code comes last in this signature but second in BaseStatusResponse, so the argument order
     * differs between the two.
     */
    public StatusWithDetails(String status, String name, String label, String description, String reference, int code) {
        super(status, code);
        NullChecks.checkNotNullParameter(status, "status");
        this.name = name;
        this.label = label;
        this.description = description;
        this.reference = reference;
    }
}
