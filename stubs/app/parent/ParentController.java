// Stands in for react-native-navigation's ParentController: keeps the options its children hand up
// and passes them on to its own parent.
package app.parent;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import app.pay.view.ViewOptions;
import app.render.RenderTarget;
import app.view.controller.ViewController;

public class ParentController extends ViewController implements RenderTarget {
    public final Map<String, ViewOptions> childOptions = new HashMap<>();

    public ParentController(Context context, String id) {
        super(context, id);
    }

    @Override
    public void applyOptions(ViewOptions options, ViewController child) {
        childOptions.put(child.id, options);
        if (parentController != null) {
            parentController.applyOptions(options, child);
        }
    }

    @Override
    public void applyChildOptions(ViewOptions options, ParentController child) {
        applyOptions(options, child);
    }
}
