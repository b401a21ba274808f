/*
 * Only enum id 1 is known, and it yields a new array holding the single stored value 1. Any other
 * id throws IllegalArgumentException.
 */
package app.kinds;

public final class KindValues {
    private KindValues() {
    }

    /**
     * The values of an enum kept as ordinal plus one; enum 1 is the payment method type (CARD).
     */
    public static int[] values(int enumId) {
        if (enumId == 1) {
            return new int[]{1};
        }
        throw new IllegalArgumentException("Unknown enum " + enumId);
    }
}
