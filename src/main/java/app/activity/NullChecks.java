/*
 * Static null and state checks, plus small helpers called from both Java and Kotlin. Each check
 * throws at the call site with a message built from the given name. None of them returns a value,
 * so code after a check can rely on the value being non-null.
 */
package app.activity;

import kotlin.UninitializedPropertyAccessException;

/**
 * Null and state checks shared by the whole app, with a few small helpers.
 */
public final class NullChecks {
    private NullChecks() {
    }

    /**
     * For example, checkNotNull(null, "info") throws NullPointerException with "info must not be
     * null".
     */
    public static void checkNotNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException(name + " must not be null");
        }
    }

    public static void checkNotNullParameter(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: parameter " + name);
        }
    }

    /**
     * Two nulls are equal, and null never equals a non-null value. Otherwise the first value's
     * equals decides, so an asymmetric equals gives results that depend on argument order.
     */
    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    public static void throwUninitialized(String name) {
        throw new UninitializedPropertyAccessException("lateinit property " + name + " has not been initialized");
    }

    /**
     * String concatenation writes a null value as "null", so withPrefix(null, "id=") gives
     * "id=null".
     */
    public static String withPrefix(Object value, String prefix) {
        return prefix + value;
    }

    /**
     * The map is raw, so any key and value types are accepted. put replaces an existing value for
     * the same key.
     */
    @SuppressWarnings("unchecked")
    public static void putValue(java.util.Map map, String key, Object value) {
        map.put(key, value);
    }

    /**
     * Returns the same object it was given, after the null check.
     */
    public static Object toErrorDetails(Object info) {
        checkNotNull(info, "info");
        return info;
    }

    /**
     * Calls action with each value of the map and its key, in the map's order.
     */
    public static void forEachEntry(java.util.Map map, kotlin.jvm.functions.Function2 action) {
        // action receives the value first and the key second, the reverse of the entry's own
        // order. The loop follows the map's iteration order.
        for (Object entry : map.entrySet()) {
            action.invoke(((java.util.Map.Entry) entry).getValue(), ((java.util.Map.Entry) entry).getKey());
        }
    }
}
