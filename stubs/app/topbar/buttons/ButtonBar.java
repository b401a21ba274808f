// Stands in for react-native-navigation's ButtonBar: a toolbar that holds a bar's buttons as menu items.
package app.topbar.buttons;

import android.content.Context;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

public class ButtonBar extends Toolbar {
    public ButtonBar(Context context) {
        super(context);
    }

    public MenuItem addButton(int groupId, int itemId, int order, CharSequence title) {
        return getMenu().add(groupId, itemId, order, title);
    }

    public void clearButtons() {
        getMenu().clear();
    }
}
