/*
 * Saved state of a suspended TransitionPlanner.runTransitions call, with tempOwner and tempArg
 * holding its locals between pauses.
 */
package transition;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.pay.view.ContinuationOptions;

public final class TransitionContinuation extends ContinuationImpl {
    public final TransitionPlanner outer;
    public int label;
    public Object result;
    public TransitionPlanner tempOwner;
    public ContinuationOptions tempArg;

    public TransitionContinuation(TransitionPlanner transitionPlanner, Continuation continuation) {
        super(continuation);
        this.outer = transitionPlanner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Resuming sets label's sign bit and calls runTransitions with null arguments, so the call
        // must take its state from this object.
        this.label |= Integer.MIN_VALUE;
        return this.outer.runTransitions(null, null, null, null, this);
    }
}
