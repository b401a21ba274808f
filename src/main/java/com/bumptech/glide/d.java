package com.bumptech.glide;

/**
 * Base of the inputs a card validator checks.
 */
public abstract class d {
    /**
     * Throws IllegalArgumentException with message when condition is false.
     */
    public static void b(boolean condition, String message) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }
}
