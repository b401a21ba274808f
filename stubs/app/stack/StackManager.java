// Stands in for react-native-navigation's StackController: its children by id, its view and the
// presenter and animator it works with.
package app.stack;

import android.content.Context;
import android.view.ViewGroup;

import java.util.List;

import app.parent.ParentController;
import app.pay.view.ViewOptions;
import commands.CommandListener;
import app.support.IdStack;
import app.view.controller.ViewController;

public class StackManager extends ParentController {
    public IdStack stack = new IdStack();
    public final StackTransitions transitions;
    public final StackPresenter presenter;

    public StackManager(Context context, String id, StackTransitions transitions, StackPresenter presenter) {
        super(context, id);
        this.transitions = transitions;
        this.presenter = presenter;
    }

    public void setChildren(List children) {
        for (Object item : children) {
            ViewController child = (ViewController) item;
            stack.ids.add(child.id);
            stack.children.put(child.id, child);
            child.parentController = this;
        }
    }

    public ViewOptions resolveOptions(ViewOptions defaultOptions) {
        ViewController top = getCurrentChild();
        return top != null ? top.options.copy() : defaultOptions.copy();
    }

    public void prepareChild(ViewOptions options, ViewController child) {
        ((ViewGroup) view).addView(child.getView());
    }

    public ViewController findChild(String id) {
        return stack.children.get(id);
    }

    public void finishPush(ViewController child, ViewController previous, CommandListener listener) {
        ((ViewGroup) view).removeView(previous.getView());
        listener.onSuccess(child.id);
    }

    public ViewController getCurrentChild() {
        return (ViewController) stack.peek();
    }

    public int getBottomInset() {
        return view == null ? 0 : view.getPaddingBottom();
    }
}
