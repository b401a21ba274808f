// Stands in for react-native-navigation's StackAnimator: runs the push and set-root animations
// and keeps the running ones by child.
package app.stack;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.pay.view.AnimationOptions;
import app.pay.view.ViewOptions;
import app.steps.RenderStep;
import app.view.controller.ViewController;

public class StackTransitions {
    public final Map<ViewController, Animator> runningAnimations = new HashMap<>();

    public void cancelAll() {
        for (Animator animator : new ArrayList<>(runningAnimations.values())) {
            animator.cancel();
        }
        runningAnimations.clear();
    }

    public void animateSetRoot(ViewController appearing, ViewController disappearing, ViewOptions options, Object animators, RenderStep onEnd) {
        List<Animator> all = new ArrayList<>((List<Animator>) animators);
        all.add(ObjectAnimator.ofFloat(appearing.getView(), View.ALPHA, 0f, 1f));
        AnimatorSet set = new AnimatorSet();
        set.playTogether(all);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                runningAnimations.remove(appearing);
                onEnd.run();
            }
        });
        runningAnimations.put(appearing, set);
        set.start();
    }

    public void startPush(AnimatorSet set, AnimationOptions push, ViewController child, ViewController previous, ArrayList animators) {
        List<Animator> all = new ArrayList<>(animators);
        View view = child.getView();
        view.setAlpha(1f);
        all.add(ObjectAnimator.ofFloat(view, View.TRANSLATION_X, view.getWidth(), 0f));
        set.playTogether(all);
        set.start();
    }
}
