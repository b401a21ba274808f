/*
 * Turns a platform number into its backend name. Any other number throws IllegalArgumentException
 * naming it, so 2 gives "Unknown platform 2".
 */
package app.platform;

public final class PlatformNames {
    private PlatformNames() {
    }

    /**
     * The name the backend knows a platform by; 1 is Android.
     */
    public static String nameOf(int platform) {
        if (platform == 1) {
            return "android";
        }
        throw new IllegalArgumentException("Unknown platform " + platform);
    }
}
