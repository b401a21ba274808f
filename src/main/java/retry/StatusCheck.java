/*
 * Turns one ExtendedResponse into DONE or RETRY, or throws on FAIL.
 */
package retry;

import app.payment.BindingService;
import app.payment.ExtendedResponse;
import net.norsarix.PromiseException;

/**
 * Reads a polled binding status: SUCCESS ends the polling; FAIL fails it; any other status polls
 * again.
 */
public final class StatusCheck {
    public final BindingService service;

    public StatusCheck(BindingService service) {
        this.service = service;
    }

    public Outcome check(ExtendedResponse response) {
        // The constant is the receiver of equals, so a null status matches neither check and gives
        // RETRY.
        if ("FAIL".equals(response.status)) {
            // The message names the service and the server's statusDesc, and the PromiseException
            // carries no cause.
            throw new PromiseException("Card binding failed on " + service.name + ": " + response.statusDesc, null);
        }
        if ("SUCCESS".equals(response.status)) {
            return Outcome.DONE;
        }
        return Outcome.RETRY;
    }
}
