// Stands in for react-native-navigation's end-of-push step.
package app.stack;

import commands.CommandListener;
import app.view.controller.ViewController;

public class PushCompletion implements Runnable {
    private final StackManager stack;
    private final ViewController child;
    private final ViewController previous;
    private final CommandListener listener;

    public PushCompletion(StackManager stack, ViewController child, ViewController previous, CommandListener listener, int kind) {
        this.stack = stack;
        this.child = child;
        this.previous = previous;
        this.listener = listener;
    }

    @Override
    public void run() {
        stack.finishPush(child, previous, listener);
    }
}
