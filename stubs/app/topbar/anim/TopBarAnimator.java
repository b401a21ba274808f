// Stands in for react-native-navigation's TopBarAnimator: the animator that shows the top bar.
package app.topbar.anim;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import app.topbar.TopBarView;

public class TopBarAnimator {
    public Animator animator;

    public TopBarAnimator(TopBarView view) {
        ObjectAnimator show = new ObjectAnimator();
        show.setTarget(view);
        show.setProperty(View.ALPHA);
        show.setFloatValues(0f, 1f);
        animator = show;
    }
}
