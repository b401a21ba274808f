/*
 * A non-null check for enums stored as ints. Only 0 fails; every other value passes, whether or
 * not it is a valid ordinal.
 */
package app.checks;

public final class EnumChecks {
    private EnumChecks() {
    }

    /**
     * Enum values are ordinals plus one, so 0 stands for null.
     */
    public static void checkNotNull(int value, String name) {
        if (value == 0) {
            throw new NullPointerException("Parameter specified as non-null is null: parameter " + name);
        }
    }
}
