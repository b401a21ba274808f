/*
 * Status response describing a payment method: its name, label, card brand and type code.
 */
package app.payment;

import app.activity.NullChecks;
import app.checks.EnumChecks;
import app.model.ModelCompanion;

public final class PaymentMethodResponse extends BaseStatusResponse {
    public static final ModelCompanion parser = new ModelCompanion(15);
    
    public final String name;
    public final int methodType;
    public final String label;
    public final CardBrand brand;
    
    public PaymentMethodResponse(String status, int code, String name, int methodType, String label, CardBrand brand) {
        super(status, code);
        NullChecks.checkNotNullParameter(status, "status");
        // Only status and the method type are checked; name, label and brand may be null.
        EnumChecks.checkNotNull(methodType, "paymentMethodType");
        this.name = name;
        this.methodType = methodType;
        this.label = label;
        this.brand = brand;
    }
}
