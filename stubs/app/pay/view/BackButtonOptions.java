// Stands in for react-native-navigation's back-button ButtonOptions.
package app.pay.view;

import app.option.VisibilityOption;

public class BackButtonOptions {
    public boolean visibilitySet;
    public VisibilityOption visible = new VisibilityOption(null);
}
