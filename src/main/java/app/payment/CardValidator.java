/*
 * Validator contract; in CardExpiryValidator a null match result means the input passed.
 */
package app.payment;

import app.validation.ValidationError;

public abstract class CardValidator {
    public abstract ValidationError match(com.bumptech.glide.ValidatorInput input);
}
