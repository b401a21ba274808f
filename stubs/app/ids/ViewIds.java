// Stands in for react-native-navigation's BackButtonHelper.
package app.ids;

import app.option.VisibilityOption;
import app.pay.view.Holder;
import app.view.controller.ViewController;

public final class ViewIds {
    private ViewIds() {
    }

    public static void enableBackButton(ViewController child) {
        Holder back = (Holder) child.options.topBar.buttons.back;
        if (!back.visibilitySet) {
            back.visible = new VisibilityOption(Boolean.TRUE);
        }
    }
}
