/*
 * call builds the owner's two adapters, runs the action on the calling thread and always returns
 * null. A throw from the action reaches failWith even if the action has already called resolve or
 * reject.
 */
package tasks;

import actions.Action;
import java.util.concurrent.Callable;
import kotlin.jvm.functions.Function1;
import net.norsarix.ListenableTask;
import net.norsarix.PromiseAdapterFunction;

/**
 * Kind 4 runs a promise's action with the owner's resolve and reject adapters; anything the
 * action throws rejects the owner.
 */
public final class CallableTask implements Callable {
    public final int kind;
    public final Action action;
    public final ListenableTask owner;

    public CallableTask(int kind, Action action, ListenableTask owner) {
        this.kind = kind;
        this.action = action;
        this.owner = owner;
    }

    @Override
    public Object call() {
        // call never reads kind; only owner and action matter here.
        try {
            Function1 resolve = new PromiseAdapterFunction(owner, 4);
            Function1 reject = new PromiseAdapterFunction(owner, 5);
            action.invoke(owner, resolve, reject);
        } catch (Throwable t) {
            owner.failWith(com.bumptech.glide.CommonUtils.asPromiseException(t));
        }
        return null;
    }
}
