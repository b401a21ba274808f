/*
 * Common base for transitions, each giving its view and view controller.
 */
package transition;

import android.view.View;

import app.ui.ViewController;

public abstract class Transition {
    public abstract View getView();

    public abstract ViewController getViewController();
}
