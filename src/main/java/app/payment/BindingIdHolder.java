package app.payment;

import app.model.ModelCompanion;

public final class BindingIdHolder {
    public static final ModelCompanion parser = new ModelCompanion(23);
    
    public final String bindingId;
    
    /**
     * bindingId is not null-checked here, unlike in BindingHolderCard.
     */
    public BindingIdHolder(String bindingId) {
        this.bindingId = bindingId;
    }
}
