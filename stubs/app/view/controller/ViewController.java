// Stands in for react-native-navigation's ViewController: an id, its options, its parent and a
// view made on first use.
package app.view.controller;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import app.parent.ParentController;
import app.pay.view.ViewOptions;

public class ViewController {
    public final String id;
    public ViewOptions options = new ViewOptions();
    public ParentController parentController;
    public View view;
    public boolean destroyed;
    private final Context context;

    public ViewController(Context context, String id) {
        this.context = context;
        this.id = id;
    }

    public View getView() {
        if (view == null) {
            view = new FrameLayout(context);
        }
        return view;
    }

    public void whenRendered(Runnable task) {
        getView().post(task);
    }

    public void refresh() {
        getView().requestLayout();
    }

    public void destroy() {
        // Only sets the flag; react-native-navigation's destroy also detaches the view and drops
        // it.
        destroyed = true;
    }
}
