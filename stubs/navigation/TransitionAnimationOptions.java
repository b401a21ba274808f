// Stands in for react-native-navigation's TransitionAnimationOptions: enter and exit animations
// with shared elements and element transitions.
package navigation;

import java.util.List;
import options.AnimationOptions;
import params.Param;

public class TransitionAnimationOptions {
    public AnimationOptions enter = new AnimationOptions();
    public AnimationOptions exit = new AnimationOptions();
    public Param<List<String>> sharedElements = new Param<>();
    public Param<List<String>> elementTransitions = new Param<>();
}
