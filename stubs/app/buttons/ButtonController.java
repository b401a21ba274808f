// Stands in for react-native-navigation's ButtonController: one top-bar button, added to a bar as a menu item.
package app.buttons;

import android.view.Menu;
import android.view.MenuItem;

import app.topbar.buttons.ButtonBar;

public class ButtonController {
    public final String id;
    public final String text;
    private MenuItem menuItem;

    public ButtonController(String id, String text) {
        this.id = id;
        this.text = text;
    }

    public void addToMenu(ButtonBar buttonBar, int order) {
        menuItem = buttonBar.addButton(Menu.NONE, id.hashCode(), order, text);
    }

    public MenuItem getMenuItem() {
        return menuItem;
    }
}
