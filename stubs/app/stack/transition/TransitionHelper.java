// Stands in for react-native-navigation's set-root listener: once the new root is shown, puts the
// other new children beneath it, destroys the old stack and answers the command.
package app.stack.transition;

import java.util.List;

import app.stack.StackManager;
import commands.CommandListener;
import app.support.IdStack;
import app.view.controller.ViewController;

public class TransitionHelper implements CommandListener {
    private final StackManager stack;
    private final ViewController root;
    private final IdStack previous;
    private final List children;
    private final CommandListener listener;

    public TransitionHelper(StackManager stack, ViewController root, IdStack previous, List children, CommandListener listener) {
        this.stack = stack;
        this.root = root;
        this.previous = previous;
        this.children = children;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String childId) {
        for (int i = 0; i < children.size() - 1; i++) {
            ViewController child = (ViewController) children.get(i);
            stack.stack.ids.add(i, child.id);
            stack.stack.children.put(child.id, child);
            child.parentController = stack;
        }
        for (ViewController old : previous.children.values()) {
            if (stack.findChild(old.id) != old) {
                old.destroy();
            }
        }
        listener.onSuccess(childId);
    }

    @Override
    public void onError(String message) {
        listener.onError(message);
    }
}
