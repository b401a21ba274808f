// Stands in for react-native-navigation's view appearance animators: show and hide animations of
// a bar view.
package app.anim;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

import app.host.BarAnimator;
import app.option.VisibilityOption;

public class AnimatorFactory {
    public final View view;

    public AnimatorFactory(View view) {
        this.view = view;
    }

    /**
     * animation is ignored, so every call fades and slides; react-native-navigation uses custom
     * animations from it when set.
     */
    public static Animator create(BarAnimator animator, Object animation, VisibilityOption visible) {
        return animator.animate(visible, animator.view.getHeight());
    }

    public Animator createTopBar(Object animation, VisibilityOption visible, float translation) {
        return animate(visible, -(view.getHeight() + translation));
    }

    protected Animator animate(VisibilityOption visible, float offset) {
        boolean show = visible.isEnabled();
        return ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(View.ALPHA, show ? 0f : 1f, show ? 1f : 0f),
                PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, show ? offset : 0f, show ? 0f : offset));
    }
}
