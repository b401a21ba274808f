/*
 * A single-method interface, so a lambda can implement it; it receives the splash view provider.
 */
package listeners;

import app.dispatch.SplashScreenViewProvider;

/**
 * Told when the splash screen is ready for its exit animation.
 */
public interface SplashListener {
    void onSplashReady(SplashScreenViewProvider provider);
}
