// Stands in for react-native-navigation's TopBarOptions.
package app.pay.view;

import app.option.VisibilityOption;

public class TopBarOptions {
    public TopBarButtons buttons = new TopBarButtons();
    public VisibilityOption animationState = new VisibilityOption(null);
    public VisibilityOption visible = new VisibilityOption(null);
}
