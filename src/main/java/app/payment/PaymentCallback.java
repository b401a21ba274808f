/*
 * Receives loading-state changes and, separately, the final UriTarget result.
 */
package app.payment;

import net.norsarix.UriTarget;

public interface PaymentCallback {
    void onLoading(boolean loading);

    void onResult(UriTarget result);
}
