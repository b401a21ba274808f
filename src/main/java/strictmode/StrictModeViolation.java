/*
 * Unchecked, so it can be thrown without being declared.
 */
package strictmode;

/**
 * A fragment strict-mode violation.
 */
public class StrictModeViolation extends RuntimeException {
    public StrictModeViolation(String message) {
        super(message);
    }
}
