// Stands in for react-native-navigation's wait-for-render step of a push.
package app.stack;

import android.animation.AnimatorSet;

import java.util.ArrayList;

import app.pay.view.AnimationOptions;
import app.view.controller.ViewController;

public class RenderedAnimation implements Runnable {
    private final ViewController child;
    private final StackTransitions transitions;
    private final AnimatorSet set;
    private final AnimationOptions push;
    private final ViewController previous;
    private final ArrayList animators;

    public RenderedAnimation(ViewController child, StackTransitions transitions, AnimatorSet set, AnimationOptions push, ViewController previous, ArrayList animators, int kind) {
        this.child = child;
        this.transitions = transitions;
        this.set = set;
        this.push = push;
        this.previous = previous;
        this.animators = animators;
    }

    @Override
    public void run() {
        transitions.startPush(set, push, child, previous, animators);
    }
}
