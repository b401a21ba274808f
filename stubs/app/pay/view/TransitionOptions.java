// Stands in for react-native-navigation's ElementTransitionOptions (the id of one view and the alpha it
// animates between) and AnimationsOptions (the enter, set-root and push animations), which the code names alike.
package app.pay.view;

import params.Text;

public class TransitionOptions {
    public final Text id;
    public final float fromAlpha;
    public final float toAlpha;
    public AnimationOptions enter = new AnimationOptions();
    public AnimationOptions setRoot = new AnimationOptions();
    public AnimationOptions push = new AnimationOptions();

    public TransitionOptions(Text id, float fromAlpha, float toAlpha) {
        this.id = id;
        this.fromAlpha = fromAlpha;
        this.toAlpha = toAlpha;
    }

    public TransitionOptions() {
        this(null, 0f, 0f);
    }
}
