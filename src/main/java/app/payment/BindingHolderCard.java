package app.payment;

import app.activity.NullChecks;

public final class BindingHolderCard {
    public static final BindingHolderCardCompanion parser = new BindingHolderCardCompanion();
    public final String bindingId;

    /**
     * bindingId must be non-null, unlike the token in PurchaseTokenHolder.
     */
    public BindingHolderCard(String bindingId) {
        NullChecks.checkNotNullParameter(bindingId, "bindingId");
        this.bindingId = bindingId;
    }
}
