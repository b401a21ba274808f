/*
 * Checks one card field, chosen at construction by fieldKind, by whether NumberParsing reads its
 * string as a number. A null result means the field is valid, and ValidationError.INVALID means it
 * is not.
 */
package app.payment;

import app.text.NumberParsing;
import app.validation.ValidationError;

public final class NumericFieldValidator extends CardValidator {
    /**
     * Any value other than 0 selects the CVC branch, so 1, 2 and -1 all expect a CvcInput.
     */
    public final int fieldKind;

    @Override
    public final ValidationError match(com.bumptech.glide.ValidatorInput input) {
        int kind = fieldKind;
        // One shared INVALID value serves both branches, so the result does not say which field
        // kind failed.
        ValidationError result = ValidationError.INVALID;
        // Kind 0 reads a CardNumberInput and any other kind a CvcInput; a mismatched input throws
        // ClassCastException.
        switch (kind) {
            case 0:
                String number = ((CardNumberInput) input).cardNumber;
                // The card number and the CVC both pass when they parse as whole numbers.
                if (NumberParsing.toNumberOrNull(number) != null) {
                    return null;
                } else {
                    return result;
                }
            default:
                String cvc = ((CvcInput) input).cvc;
                if (NumberParsing.toNumberOrNull(cvc) != null) {
                    return null;
                }
                return result;
        }
    }

    public NumericFieldValidator(int fieldKind) {
        super();
        this.fieldKind = fieldKind;
    }
}
