// Stands in for react-native-navigation's ElementTransitionOptions: the id of one view and the alpha it animates between.
package app.pay.view;

import params.Text;

public class TransitionOptions {
    public final Text id;
    public final float fromAlpha;
    public final float toAlpha;

    public TransitionOptions(Text id, float fromAlpha, float toAlpha) {
        this.id = id;
        this.fromAlpha = fromAlpha;
        this.toAlpha = toAlpha;
    }
}
