/*
 * Immutable record of the four fields of a backend error body. ComponentsHolder's error mapper
 * parses failure bodies into it and wraps the result in a MobileBackendError.
 */
package app.payment;

/**
 * The error body of the mobile backend.
 */
public final class ErrorResponse {
    public final String status;
    public final int code;
    public final String request;
    public final String message;

    public ErrorResponse(String status, int code, String request, String message) {
        this.status = status;
        this.code = code;
        this.request = request;
        this.message = message;
    }
}
