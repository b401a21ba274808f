/*
 * Saved state of a suspended TransitionRunner.plan call: label records where to resume, result
 * holds the value passed back in, and the bucket, controller and object fields keep plan's locals
 * across the pause.
 */
package transition;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.ui.ViewController;

public final class PlanContinuation extends ContinuationImpl {
    public final TransitionRunner outer;
    public int label;
    public Object result;
    public TransitionBuckets firstBuckets;
    public TransitionBuckets secondBuckets;
    public TransitionBuckets thirdBuckets;
    public ViewController firstController;
    public ViewController secondController;
    public Object firstObject;
    public Object secondObject;

    public PlanContinuation(TransitionRunner transitionRunner, Continuation continuation) {
        super(continuation);
        this.outer = transitionRunner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit is set and plan is re-entered with null arguments, so plan must rebuild its
        // state from these fields.
        this.label |= Integer.MIN_VALUE;
        return this.outer.plan(null, null, null, this);
    }
}
