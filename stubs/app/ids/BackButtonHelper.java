// Stands in for react-native-navigation's BackButtonHelper.
package app.ids;

import app.option.VisibilityOption;
import app.pay.view.BackButtonOptions;
import app.view.controller.ViewController;

public final class BackButtonHelper {
    private BackButtonHelper() {
    }

    public static void enableBackButton(ViewController child) {
        BackButtonOptions back = child.options.topBar.buttons.back;
        if (!back.visibilitySet) {
            back.visible = new VisibilityOption(Boolean.TRUE);
        }
    }
}
