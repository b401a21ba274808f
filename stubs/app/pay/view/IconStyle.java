// Stands in for react-native-navigation's ButtonOptions of a top-bar button.
package app.pay.view;

import app.option.VisibilityOption;
import app.pay.ColorAndSizeOptions;

public class IconStyle {
    public ColorAndSizeOptions background = new ColorAndSizeOptions(9, 0);
    public VisibilityOption enabled = new VisibilityOption(null);
}
