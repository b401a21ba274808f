// Stands in for react-native-navigation's wait-for-render step of a set-root: animates the new
// root once it has rendered.
package app.stack.transition;

import app.pay.view.ViewOptions;
import app.stack.StackManager;
import app.steps.RenderStep;
import app.view.controller.ViewController;

public class TransitionStep implements Runnable {
    private final StackManager stack;
    private final ViewController root;
    private final ViewController previous;
    private final ViewOptions options;
    private final TransitionHelper helper;

    public TransitionStep(StackManager stack, ViewController root, ViewController previous, ViewOptions options, TransitionHelper helper, int kind) {
        this.stack = stack;
        this.root = root;
        this.previous = previous;
        this.options = options;
        this.helper = helper;
    }

    @Override
    public void run() {
        stack.transitions.animateSetRoot(root, previous, options,
                stack.presenter.setRootAnimators(options, stack, root), new RenderStep(helper, root, 1));
    }
}
