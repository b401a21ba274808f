/*
 * Holds one purchase token. The static parser is a single ModelCompanion, created when the class
 * loads and shared through the class.
 */
package app.payment;

import app.model.ModelCompanion;

public final class PurchaseTokenHolder {
    public static final ModelCompanion parser = new ModelCompanion(23);
    
    public final String purchaseToken;
    
    /**
     * purchaseToken is not null-checked here, unlike BindingHolderCard's bindingId.
     */
    public PurchaseTokenHolder(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }
}
