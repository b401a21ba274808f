// Stands in for react-native-navigation's AnimationsOptions.
package app.pay.view;

public class TransitionOptions {
    public AnimationOptions enter = new AnimationOptions();
    public AnimationOptions setRoot = new AnimationOptions();
    public AnimationOptions push = new AnimationOptions();
}
