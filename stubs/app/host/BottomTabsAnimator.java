// Stands in for react-native-navigation's BottomTabsAnimator.
package app.host;

import android.view.View;

import app.anim.AnimatorFactory;

public class BottomTabsAnimator extends AnimatorFactory {
    public BottomTabsAnimator(View view) {
        super(view);
    }
}
