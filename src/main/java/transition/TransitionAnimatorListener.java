/*
 * Animator listener that ends a transition. Depending on kind, either a cancel or an end of the
 * animation calls TransitionPlanner.finishTransition with the planner and buckets given at
 * construction. Repeat and start only check that the animator is non-null.
 */
package transition;

import android.animation.Animator;

import app.activity.NullChecks;

public final class TransitionAnimatorListener implements Animator.AnimatorListener {
    // 0 finishes the transition on cancel, any other value on end
    public final int kind;
    public final TransitionPlanner outer;
    public final TransitionBuckets buckets;

    public TransitionAnimatorListener(TransitionPlanner transitionPlanner, TransitionBuckets transitionBuckets, int kind) {
        this.kind = kind;
        this.outer = transitionPlanner;
        this.buckets = transitionBuckets;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        // For example, a kind 1 listener ignores cancel, but Android still reports onAnimationEnd
        // right after onAnimationCancel. A cancelled kind 1 animation therefore also finishes,
        // through the end callback.
        switch (this.kind) {
            case 0:
                NullChecks.checkNotNullParameter(animator, "animator");
                TransitionPlanner.finishTransition(this.outer, this.buckets);
                break;
            default:
                NullChecks.checkNotNullParameter(animator, "animator");
                break;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Kind 0 does nothing at end, so a kind 0 listener on an animation that completes normally
        // never calls finishTransition.
        switch (this.kind) {
            case 0:
                NullChecks.checkNotNullParameter(animator, "animator");
                break;
            default:
                NullChecks.checkNotNullParameter(animator, "animator");
                TransitionPlanner.finishTransition(this.outer, this.buckets);
                break;
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        switch (this.kind) {
            case 0:
                NullChecks.checkNotNullParameter(animator, "animator");
                break;
            default:
                NullChecks.checkNotNullParameter(animator, "animator");
                break;
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        switch (this.kind) {
            case 0:
                NullChecks.checkNotNullParameter(animator, "animator");
                break;
            default:
                NullChecks.checkNotNullParameter(animator, "animator");
                break;
        }
    }
}
