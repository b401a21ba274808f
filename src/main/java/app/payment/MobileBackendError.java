/*
 * Wraps a backend error response as an ApiError with trigger 2 and a composed message.
 */
package app.payment;

public final class MobileBackendError
        extends ApiError {

    public MobileBackendError(ErrorResponse error) {
        // Kind is 2 for code 1004 and 1 otherwise; a null message becomes "empty message".
        super(error.code == 1004 ? 2 : 1, 2, error.code,
                new StringBuilder("Mobile Backend Error: code - ").append(error.code).append(", status - ")
                        .append(error.status).append(" in request ").append(error.request).append(": ")
                        .append(error.message == null ? "empty message" : error.message).toString());
    }
}
