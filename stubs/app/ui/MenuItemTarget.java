// Stands in for react-native-navigation's ButtonPresenter: the colours and style of a top-bar
// button's icon.
package app.ui;

import app.option.ValueOption;
import app.pay.view.IconStyle;

public class MenuItemTarget {
    public IconStyle iconStyle = new IconStyle();
    public ValueOption color = new ValueOption(null);
    public ValueOption disabledColor = new ValueOption(null);

    public Integer getIconColor() {
        return iconStyle.enabled.isEnabled() ? color.get(null) : disabledColor.get(null);
    }
}
