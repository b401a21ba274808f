package app.payment;

/**
 * Input type that EmptyFieldValidator expects for field kind 0.
 */
public final class CardNumberInput2 extends com.bumptech.glide.ValidatorInput {
    public final String cardNumber;
    public CardNumberInput2(String cardNumber) {
        this.cardNumber = cardNumber;
    }
}
