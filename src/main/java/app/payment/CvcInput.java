package app.payment;

public final class CvcInput extends com.bumptech.glide.ValidatorInput {
    public final String cvc;

    /**
     * Raw CVC text; NumericFieldValidator checks that it parses as a number.
     */
    public CvcInput(String cvc) {
        this.cvc = cvc;
    }
}
