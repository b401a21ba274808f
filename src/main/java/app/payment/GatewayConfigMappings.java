/*
 * Fills an int table, once when the class loads, with one slot for each value that
 * KindValues.values(1) returns.
 */
package app.payment;

import app.kinds.KindValues;

public abstract class GatewayConfigMappings {
    // Maps the ordinal of the first value to 1, all others to 0
    public static final int[] typeOrdinals;

    static {
        // The length follows KindValues.values(1), which must be non-empty or index 0 throws.
        int[] mapping = new int[KindValues.values(1).length];
        // With three values the table becomes {1, 0, 0}.
        mapping[0] = 1;
        typeOrdinals = mapping;
    }
}
