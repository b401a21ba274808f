package app.payment;

public final class MobileBackendError
        extends ApiError {

    public MobileBackendError(ErrorResponse error) {
        // Code 1004 maps to kind 2 and every other code to kind 1; a null message reads "empty
        // message".
        super(error.code == 1004 ? 2 : 1, 2, error.code,
                com.google.android.material.datepicker.g_2.n("Mobile Backend Error: code - ", error.code, ", status - ")
                        .append(error.status).append(" in request ").append(error.request).append(": ")
                        .append(error.message == null ? "empty message" : error.message).toString());
    }
}
