/*
 * Failed promise state carrying a non-null PromiseException; toString embeds the error's message,
 * for example "Error[timeout]" for a message of "timeout".
 */
package net.norsarix;

import static app.activity.NullChecks.checkNotNull;

/**
 * Promise ended with failure.
 */
public final class ErrorResult extends PromiseState {

    public final PromiseException error;

    public ErrorResult(PromiseException error) {
        checkNotNull(error, "error");
        this.error = error;
    }

    @Override
    public String toString() {
        return "Error[" + error.getMessage() + "]";
    }
}
