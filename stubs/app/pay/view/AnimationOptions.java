// Stands in for react-native-navigation's StackAnimationOptions.
package app.pay.view;

import app.navigation.ActivityNavHelper;
import app.option.ValueOption;
import app.option.VisibilityOption;

public class AnimationOptions {
    public VisibilityOption enabled = new VisibilityOption(null);
    public VisibilityOption waitForRender = new VisibilityOption(null);
    public ValueOption elements = new ValueOption(null);
    public ActivityNavHelper topBarAnimation;
    public ActivityNavHelper target;
}
