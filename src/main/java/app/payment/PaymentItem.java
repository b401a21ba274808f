package app.payment;

import app.activity.NullChecks;
import app.values.LabeledValue;

public final class PaymentItem {
    public final String label;
    public final String amount;
    public final int itemType;
    public final LabeledValue quantity;

    /**
     * label and amount must be non-null, and amount stays a string; itemType is unchecked and
     * quantity may be null.
     */
    public PaymentItem(String label, String amount, int itemType, LabeledValue quantity) {
        NullChecks.checkNotNullParameter(label, "label");
        NullChecks.checkNotNullParameter(amount, "amount");
        this.label = label;
        this.amount = amount;
        this.itemType = itemType;
        this.quantity = quantity;
    }
}
