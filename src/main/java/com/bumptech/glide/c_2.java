package com.bumptech.glide;

import net.norsarix.PromiseException;
import net.norsarix.WrappedException;

public final class c_2 {
    private c_2() {
    }

    /**
     * Keeps a PromiseException as it is and wraps any other throwable in one.
     */
    public static PromiseException f(Throwable t) {
        if (t instanceof PromiseException) {
            return (PromiseException) t;
        }
        String message = t.getMessage();
        return new WrappedException(message != null ? message : t.toString(), t);
    }
}
