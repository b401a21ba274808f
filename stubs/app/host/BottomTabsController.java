// Stands in for react-native-navigation's BottomTabsController: a controller with its presenter.
package app.host;

import android.content.Context;

import androidx.appcompat.widget.SlotHolder;

import app.view.controller.ViewController;

public class BottomTabsController extends ViewController {
    public final SlotHolder presenter;

    public BottomTabsController(Context context, String id, SlotHolder presenter) {
        super(context, id);
        this.presenter = presenter;
    }
}
