// Stands in for react-native-navigation's BottomTabsController: a controller with its presenter.
package app.host;

import android.content.Context;

import androidx.appcompat.widget.q4_2;

import app.view.controller.ViewController;

public class BottomTabsController extends ViewController {
    public final q4_2 toolbar;

    public BottomTabsController(Context context, String id, q4_2 toolbar) {
        super(context, id);
        this.toolbar = toolbar;
    }
}
