// Stands in for react-native-navigation's push animation listener: drops the finished animation
// and completes the push.
package app.stack;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import app.view.controller.ViewController;

public class TransitionListener extends AnimatorListenerAdapter {
    private final StackTransitions transitions;
    private final ViewController child;
    private final PushCompletion completion;
    private boolean cancelled;

    public TransitionListener(StackTransitions transitions, ViewController child, PushCompletion completion, int kind) {
        this.transitions = transitions;
        this.child = child;
        this.completion = completion;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        cancelled = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        transitions.runningAnimations.remove(child);
        if (!cancelled) {
            completion.run();
        }
    }
}
