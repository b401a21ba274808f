/*
 * Global holder for the core component; getSdk fails until the component is set.
 */
package app.sdk;

public final class SdkHolder {
    public static volatile CoreComponent component;
    public static final SdkHolder INSTANCE = new SdkHolder();

    public static CoreComponent getSdk() {
        // Reads the volatile field once so the null check and the return use the same value.
        CoreComponent sdk = component;
        if (sdk == null) {
            throw new IllegalStateException("You need to initialize Y.Pay SDK. Call YandexPayLib.initialize() before using our SDK");
        }
        return sdk;
    }
}
