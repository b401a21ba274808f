/*
 * A Runnable that continues a promise chain once its owner promise has settled. It reads the
 * owner's future and hands the outcome to the resolved or rejected callback, and the callback's
 * return value settles a DeferredPromise. With kind 0 that return value is treated as a plain
 * value. With kind 1 it is treated as a Promise, whose later outcome is forwarded through
 * adapters. A missing rejection callback passes the error straight through. A throw from the
 * future or from a callback fails the deferred promise.
 */
package net.norsarix;

import app.activity.NullChecks;
import futures.PendingFuture;
import kotlin.jvm.functions.Function1;

public final class ResolveTask implements Runnable {
    /**
     * Picks the branch in run. The two constructors differ only in the order of onResolved and the
     * deferred promise, and that order alone selects value or promise mapping.
     */
    public final int kind;
    public final Function1 onRejected;
    public final Function1 onResolved;
    public final DeferredPromise promise;
    public final PromiseBase owner;

    public ResolveTask(PromiseBase promiseBase, DeferredPromise deferred, Function1 onResolved, Function1 onRejected) {
        this.kind = 0;
        this.owner = promiseBase;
        this.promise = deferred;
        this.onResolved = onResolved;
        this.onRejected = onRejected;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        Function1 onRejected = this.onRejected;
        Function1 onResolved = this.onResolved;
        DeferredPromise deferred = this.promise;
        PromiseBase promiseBase = this.owner;
        switch (kind) {
            case 0:
                NullChecks.checkNotNullParameter(promiseBase, "this$0");
                NullChecks.checkNotNullParameter(deferred, "$p");
                NullChecks.checkNotNullParameter(onResolved, "$onResolved");
                PendingFuture future = promiseBase.future;
                // Does nothing unless the owner's future is already done, so the task has to be
                // scheduled after the owner settles.
                if (future.isDone()) {
                    try {
                        PromiseState promiseState = (PromiseState) future.get();
                        Object outcome;
                        if (promiseState instanceof ValueResult) {
                            outcome = onResolved.invoke(((ValueResult) promiseState).value);
                        } else {
                            // A state that is neither ValueResult nor ErrorResult leaves the
                            // deferred promise unsettled.
                            if (!(promiseState instanceof ErrorResult)) {
                                return;
                            }
                            // Without a rejection callback, the owner's error is forwarded
                            // unchanged, so a step that handles only values is skipped on failure.
                            if (onRejected == null) {
                                deferred.fail(((ErrorResult) promiseState).error);
                                return;
                            }
                            // An error callback that returns normally settles the deferred promise
                            // as a value, turning the failure into success.
                            outcome = onRejected.invoke(((ErrorResult) promiseState).error);
                        }
                        ListenableTask task = deferred.task;
                        ValueResult result = new ValueResult(outcome);
                        task.future.complete(result);
                        // The pending action is cancelled only after completion, so it cannot
                        // settle the promise again.
                        task.actionTask.cancel(true);
                    } catch (Throwable error) {
                        // Catches throws from get and from either callback and converts them with
                        // asPromiseException, so they become rejections instead of escaping into
                        // the executor thread.
                        deferred.fail(com.bumptech.glide.CommonUtils.asPromiseException(error));
                    }
                }
                return;
            default:
                NullChecks.checkNotNullParameter(promiseBase, "this$0");
                NullChecks.checkNotNullParameter(onResolved, "$onResolved");
                NullChecks.checkNotNullParameter(deferred, "$p");
                PendingFuture ownerFuture = promiseBase.future;
                if (ownerFuture.isDone()) {
                    try {
                        PromiseState promiseState2 = (PromiseState) ownerFuture.get();
                        Promise next;
                        PromiseAdapterFunction valueAdapter;
                        PromiseAdapterFunction errorAdapter;
                        if (promiseState2 instanceof ValueResult) {
                            // The callback returns another Promise, which is not awaited here. Two
                            // adapters bound to the deferred promise are attached to it, so its
                            // later outcome settles the deferred promise.
                            next = (Promise) onResolved.invoke(((ValueResult) promiseState2).value);
                            valueAdapter = new PromiseAdapterFunction(deferred, 0);
                            errorAdapter = new PromiseAdapterFunction(deferred, 1);
                        } else {
                            if (!(promiseState2 instanceof ErrorResult)) {
                                return;
                            }
                            if (onRejected == null) {
                                // Same pass-through as in kind 0: with no rejection callback, the
                                // original error fails the deferred promise.
                                deferred.fail(((ErrorResult) promiseState2).error);
                                return;
                            }
                            next = (Promise) onRejected.invoke(((ErrorResult) promiseState2).error);
                            // Recovery from an error uses its own adapter pair, built with 2 and
                            // 3, in place of the 0 and 1 pair used on success.
                            valueAdapter = new PromiseAdapterFunction(deferred, 2);
                            errorAdapter = new PromiseAdapterFunction(deferred, 3);
                        }
                        // A returned Promise that is not an AsyncRequest throws ClassCastException
                        // here, and the catch turns that into a failure of the deferred promise.
                        AsyncRequest nextRequest = (AsyncRequest) next;
                        AsyncRequest.map(nextRequest, valueAdapter, errorAdapter, 1);
                    } catch (Throwable error2) {
                        deferred.fail(com.bumptech.glide.CommonUtils.asPromiseException(error2));
                    }
                }
                return;
        }
    }

    public ResolveTask(PromiseBase promiseBase, Function1 onResolved, DeferredPromise deferred, Function1 onRejected) {
        this.kind = 1;
        this.owner = promiseBase;
        this.onResolved = onResolved;
        this.promise = deferred;
        this.onRejected = onRejected;
    }
}
