/*
 * Holds the view as an untyped Object that readers must cast. The field is final, so the reference
 * never changes after construction.
 */
package app.dispatch;

/**
 * Gives the splash screen's view to the exit-animation listener.
 */
public final class SplashScreenViewProvider {
    // A splash.SplashView.
    public final Object splashView;

    public SplashScreenViewProvider(Object splashView) {
        this.splashView = splashView;
    }
}
