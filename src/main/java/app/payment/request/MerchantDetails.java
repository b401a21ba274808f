/*
 * Immutable id, name and origin. ComponentsHolder fills them from string resources, and
 * CheckoutRequest sends the origin.
 */
package app.payment.request;

/**
 * The merchant a payment sheet is for.
 */
public final class MerchantDetails {
    public final String id;
    public final String name;
    public final String origin;

    public MerchantDetails(String id, String name, String origin) {
        this.id = id;
        this.name = name;
        this.origin = origin;
    }
}
