/*
 * Final wrapper around one PayViewBinder result, which may be null.
 */
package app.payment;

import app.pay.view.PayViewBinder;

public final class ResultHolder {
    public final PayViewBinder result;
    public ResultHolder(PayViewBinder result) {
        this.result = result;
    }
}
