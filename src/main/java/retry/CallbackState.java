/*
 * Pairs a payment callback, required non-null, with done and retrying flags that both start false.
 */
package retry;

import app.activity.NullChecks;
import app.payment.PaymentCallback;

public final class CallbackState {
    public final PaymentCallback callback;
    public boolean done;
    public boolean retrying;

    public CallbackState(PaymentCallback paymentCallback) {
        NullChecks.checkNotNullParameter(paymentCallback, "callback");
        this.callback = paymentCallback;
    }
}
