package kotlin.jvm.internal;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Small helpers shared by the app's Kotlin code.
 */
public final class j_2 {
    private j_2() {
    }

    /** A value that the initializer computes on first use and that is kept from then on. */
    public static <T> Lazy<T> F(Function0<? extends T> initializer) {
        return LazyKt.lazy(initializer);
    }

    /** A lazy value in the given thread-safety mode (its ordinal plus one). */
    public static <T> Lazy<T> G(int mode, Function0<? extends T> initializer) {
        return LazyKt.lazy(kotlin.LazyThreadSafetyMode.values()[mode - 1], initializer);
    }

    public static double D(Object value) {
        return ((Number) value).doubleValue();
    }

    /**
     * Throws an AssertionError when the condition does not hold.
     */
    public static void f(boolean condition) {
        if (!condition) {
            throw new AssertionError("Expected condition to be true");
        }
    }

    /** The default type qualifiers that the context computes for a declaration with these annotations. */
    @SuppressWarnings("unchecked")
    public static <T> T p(Object context, Object annotations) {
        return ((Function1<Object, T>) context).invoke(annotations);
    }

    /**
     * Throws an AssertionError with the message when the condition does not hold.
     */
    public static void g(boolean condition, String message) {
        if (!condition) {
            throw new AssertionError(message);
        }
    }
}
