// Stands in for react-native-navigation's AnimationsOptions (enter, setRoot and push animations) and
// its ElementTransitionOptions (the id of one view and the alpha it animates between), which the
// code names alike.
package app.pay.view;

import params.TextParam;

public class TransitionOptions {
    public AnimationOptions enter = new AnimationOptions();
    public AnimationOptions setRoot = new AnimationOptions();
    public AnimationOptions push = new AnimationOptions();
    public final TextParam id;
    public final float fromAlpha;
    public final float toAlpha;

    public TransitionOptions() {
        this(null, 1f, 1f);
    }

    public TransitionOptions(TextParam id, float fromAlpha, float toAlpha) {
        this.id = id;
        this.fromAlpha = fromAlpha;
        this.toAlpha = toAlpha;
    }
}
