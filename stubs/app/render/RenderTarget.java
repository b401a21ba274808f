// Stands in for the parent side of react-native-navigation's option propagation.
package app.render;

import app.parent.ParentController;
import app.pay.view.ViewOptions;
import app.view.controller.ViewController;

public interface RenderTarget {
    void applyOptions(ViewOptions options, ViewController child);

    void applyChildOptions(ViewOptions options, ParentController child);
}
