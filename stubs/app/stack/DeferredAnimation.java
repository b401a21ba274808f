// Stands in for react-native-navigation's coroutine that starts a push with shared elements.
package app.stack;

import android.animation.AnimatorSet;

import java.util.ArrayList;

import app.pay.view.ViewOptions;
import app.view.controller.ViewController;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public class DeferredAnimation implements Function2<Object, Object, Object> {
    private final AnimatorSet set;
    private final ViewOptions options;
    private final StackTransitions transitions;
    private final ViewController child;
    private final ViewController previous;

    /**
     * Drops the completion continuation, which a Kotlin coroutine lambda keeps so it can resume
     * its caller once the body finishes.
     */
    public DeferredAnimation(AnimatorSet set, ViewOptions options, StackTransitions transitions, ViewController child, ViewController previous, Continuation completion) {
        this.set = set;
        this.options = options;
        this.transitions = transitions;
        this.child = child;
        this.previous = previous;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        transitions.startPush(set, options.transition.push, child, previous, new ArrayList());
        return Unit.INSTANCE;
    }
}
