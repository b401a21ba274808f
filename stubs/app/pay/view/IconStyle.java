// Stands in for react-native-navigation's ButtonOptions of a top-bar button.
package app.pay.view;

import app.option.VisibilityOption;
import app.pay.PaymentFragmentBinding;

public class IconStyle {
    public PaymentFragmentBinding background = new PaymentFragmentBinding(9, 0);
    public VisibilityOption enabled = new VisibilityOption(null);
}
