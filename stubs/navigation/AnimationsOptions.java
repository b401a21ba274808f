// Stands in for react-native-navigation's AnimationsOptions, reduced to the set-root animations.
package navigation;

public class AnimationsOptions {
    public TransitionAnimationOptions animations = new TransitionAnimationOptions();
}
