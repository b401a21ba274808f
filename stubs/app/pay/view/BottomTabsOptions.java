// Stands in for react-native-navigation's BottomTabsOptions.
package app.pay.view;

import app.option.VisibilityOption;

public class BottomTabsOptions {
    public VisibilityOption tabs = new VisibilityOption(null);
    public VisibilityOption visible = new VisibilityOption(null);
}
