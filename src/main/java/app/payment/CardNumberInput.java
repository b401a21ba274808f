/*
 * Carries one card-number string as validator input, stored as given with no checks.
 */
package app.payment;

/**
 * Input type that NumericFieldValidator expects for field kind 0.
 */
public final class CardNumberInput extends com.bumptech.glide.ValidatorInput {
    public final String cardNumber;
    public CardNumberInput(String cardNumber) {
        this.cardNumber = cardNumber;
    }
}
