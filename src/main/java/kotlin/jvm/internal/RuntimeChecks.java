/*
 * Holds static checks and one call-through helper. Both assertTrue overloads throw AssertionError
 * when the condition is false, and qualifiersFor runs the context as a one-argument function.
 */
package kotlin.jvm.internal;

import kotlin.jvm.functions.Function1;

/**
 * Small helpers shared by the app's Kotlin code.
 */
public final class RuntimeChecks {
    private RuntimeChecks() {
    }

    /**
     * Throws an AssertionError when the condition does not hold.
     */
    public static void assertTrue(boolean condition) {
        if (!condition) {
            throw new AssertionError("Expected condition to be true");
        }
    }

    /** The default type qualifiers that the context computes for a declaration with these annotations. */
    @SuppressWarnings("unchecked")
    public static <T> T qualifiersFor(Object context, Object annotations) {
        // The context must be a Function1, or the cast throws ClassCastException. T is unchecked,
        // so a wrong type fails only where the caller uses the result.
        return ((Function1<Object, T>) context).invoke(annotations);
    }

    /**
     * Throws an AssertionError with the message when the condition does not hold.
     */
    public static void assertTrue(boolean condition, String message) {
        if (!condition) {
            throw new AssertionError(message);
        }
    }
}
