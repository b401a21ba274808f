// Stands in for react-native-navigation's title-bar ButtonPresenter: styles a button's view.
package app.ui;

import android.view.View;
import android.widget.TextView;

public class ButtonStyler {
    public final ButtonOptions button;

    public ButtonStyler(ButtonOptions button) {
        this.button = button;
    }

    public static void applyStyle(ButtonStyler styler, View view) {
        if (view instanceof TextView && styler.button.color.hasValue()) {
            ((TextView) view).setTextColor(styler.button.color.get());
        }
    }
}
