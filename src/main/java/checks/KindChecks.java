/*
 * Rejects a zero kind with a NullPointerException that names the value; any other kind, even a
 * negative one, passes.
 */
package checks;

public final class KindChecks {
    private KindChecks() {
    }

    /**
     * Kinds are enum ordinals plus one, so 0 stands for null.
     */
    public static void checkKind(int kind, String name) {
        if (kind == 0) {
            throw new NullPointerException(name + " must not be null");
        }
    }
}
