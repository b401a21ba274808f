package app.payment;

/**
 * The JSON decoder companion of BindingHolderCard.
 */
public final class BindingHolderCardCompanion {
}
