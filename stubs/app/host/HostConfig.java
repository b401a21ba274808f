// Stands in for react-native-navigation's BottomTabsAnimator.
package app.host;

import android.view.View;

import app.anim.AnimatorFactory;

public class HostConfig extends AnimatorFactory {
    public HostConfig(View view) {
        super(view);
    }
}
