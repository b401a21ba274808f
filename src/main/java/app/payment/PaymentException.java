/*
 * Promise failure carrying its message together with a kind, a trigger and an optional code. The
 * cause given to the base class is always null.
 */
package app.payment;

import net.norsarix.PromiseException;

/**
 * A payment error as the payment screens show it.
 */
public class PaymentException extends PromiseException {
    public final int kind;
    public final int trigger;
    public final Integer code;

    public PaymentException(int kind, int trigger, Integer code, String message) {
        super(message, null);
        this.kind = kind;
        this.trigger = trigger;
        this.code = code;
    }
}
