/*
 * Base for parsed responses: a required status string plus an integer code, both final once
 * constructed.
 */
package app.payment;

import app.activity.NullChecks;

public class BaseStatusResponse {
    public final String status;
    public final int code;

    public BaseStatusResponse(String status, int code) {
        NullChecks.checkNotNullParameter(status, "status");
        this.status = status;
        this.code = code;
    }
}
