/*
 * Adds the payment token to the status and code that BaseStatusResponse keeps; all three are fixed
 * at construction.
 */
package app.payment;

/**
 * The payment data the backend returns for a confirmed payment: status, code and the payment token.
 */
public final class PaymentDataResponse extends BaseStatusResponse {
    public final String token;

    public PaymentDataResponse(String status, int code, String token) {
        super(status, code);
        this.token = token;
    }
}
