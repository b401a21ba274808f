/*
 * getView returns the View that stands for the splash screen.
 */
package splash;

import android.view.View;

/**
 * The splash screen's view.
 */
public interface SplashView {
    View getView();
}
