/*
 * An ExecutorServiceDelegate that forwards every call to the given DelegatingExecutor. Both
 * constructor branches null-check that executor after it has already been stored by the
 * superclass.
 */
package net.norsarix;

import app.activity.NullChecks;

public final class ControlledExecutor extends ExecutorServiceDelegate {
    public ControlledExecutor(DelegatingExecutor delegatingExecutor, int variant) {
        super(delegatingExecutor);
        if (variant != 1) {
            NullChecks.checkNotNullParameter(delegatingExecutor, "executor");
            return;
        }
        NullChecks.checkNotNullParameter(delegatingExecutor, "executor");
    }
}
