package app.payment;

import app.activity.NullChecks;
import app.money.MoneyInfo;

public final class PaymentItem {
    public final String label;
    public final String amount;
    public final int quantity;
    public final MoneyInfo money;

    /**
     * label and amount must be non-null, and amount stays a string; quantity is unchecked and
     * money may be null.
     */
    public PaymentItem(String label, String amount, int quantity, MoneyInfo money) {
        NullChecks.checkNotNullParameter(label, "label");
        NullChecks.checkNotNullParameter(amount, "amount");
        this.label = label;
        this.amount = amount;
        this.quantity = quantity;
        this.money = money;
    }
}
