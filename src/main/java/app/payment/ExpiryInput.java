/*
 * Raw expiry month and year text; CardExpiryValidator parses both and expects a two-digit year.
 */
package app.payment;

public final class ExpiryInput extends com.bumptech.glide.ValidatorInput {
    public final String expiryMonth;
    public final String expiryYear;
    public ExpiryInput(String expiryMonth, String expiryYear) {
        this.expiryMonth = expiryMonth;
        this.expiryYear = expiryYear;
    }
}
