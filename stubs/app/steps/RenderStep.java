// Stands in for react-native-navigation's end-of-animation step of a set-root.
package app.steps;

import app.stack.transition.TransitionHelper;
import app.view.controller.ViewController;

public class RenderStep implements Runnable {
    private final TransitionHelper helper;
    private final ViewController child;

    public RenderStep(TransitionHelper helper, ViewController child, int kind) {
        this.helper = helper;
        this.child = child;
    }

    @Override
    public void run() {
        helper.onSuccess(child.id);
    }
}
