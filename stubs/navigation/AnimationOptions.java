// Stands in for react-native-navigation's AnimationOptions: property animations of a view.
package navigation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import java.util.ArrayList;
import java.util.List;
import params.BoolParam;

public class AnimationOptions {
    public BoolParam enabled = new BoolParam();
    public final List<ValueAnimationOptions> values = new ArrayList<>();

    public boolean hasValue() {
        return enabled.hasValue() || !values.isEmpty();
    }

    public boolean hasAnimations() {
        return !values.isEmpty();
    }

    public Animator getAnimation(View view, Animator defaultAnimation) {
        if (!hasAnimations()) {
            return defaultAnimation;
        }
        List<Animator> animators = new ArrayList<>();
        for (ValueAnimationOptions value : values) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, value.property, value.from, value.to);
            animator.setDuration(value.duration);
            animators.add(animator);
        }
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animators);
        return set;
    }
}
