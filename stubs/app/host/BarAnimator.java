// Stands in for react-native-navigation's BarAnimator, and for the top bar's animator too.
package app.host;

import android.view.View;

import app.anim.AnimatorFactory;

public class BarAnimator extends AnimatorFactory {
    public BarAnimator(View view) {
        super(view);
    }
}
