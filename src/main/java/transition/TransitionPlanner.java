/*
 * runTransitions follows the suspending-function protocol as a two-state machine. It sets the
 * fade's duration, waits for runner to sort the transitions into buckets, then builds one
 * AnimatorSet. createAnimator records each view's parent, moves the views into overlays in
 * ViewOrderComparator order and plays all animators together. finishTransition undoes the overlay
 * move and shows the leaving views again.
 */
package transition;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import androidx.lifecycle.OneArgLambda;

import app.activity.NullChecks;
import app.pay.view.ContinuationOptions;
import io.fitbase.pilatesstudiobykaty.R;

/**
 * Builds the animator of a screen change: every shared element moves from where it was on the
 * leaving screen to its place on the arriving one, and every element transition fades its view.
 * While the animator runs the views are drawn in their screen's overlay; when it ends or is
 * cancelled they return to their parents.
 */
public final class TransitionPlanner {
    public final TransitionRunner runner;

    public TransitionPlanner(TransitionRunner runner) {
        NullChecks.checkNotNullParameter(runner, "runner");
        this.runner = runner;
    }

    // Returns the AnimatorSet, or COROUTINE_SUSPENDED while the transitions are being planned. The
    // fade animation of the screens is given the same duration.
    public final Object runTransitions(Object animation, Object fadeAnimation, Object fromScreen, Object toScreen, Continuation continuation) {
        TransitionContinuation state;
        // A continuation of this planner whose label has the sign bit set is being resumed: the
        // bit is cleared and label picks the branch. Any other continuation is wrapped in a new
        // state.
        if (continuation instanceof TransitionContinuation && (((TransitionContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            state = (TransitionContinuation) continuation;
            state.label -= Integer.MIN_VALUE;
        } else {
            state = new TransitionContinuation(this, continuation);
        }
        Object buckets;
        switch (state.label) {
            case 0:
                NullChecks.checkNotNullParameter(fadeAnimation, "fadeAnimation");
                ContinuationOptions options = (ContinuationOptions) animation;
                ((Animator) fadeAnimation).setDuration(options.duration);
                // Owner and options go into the state before planning, because a resume re-enters
                // the method and its locals are gone.
                state.tempOwner = this;
                state.tempArg = options;
                // label becomes 1 before plan is called, so a resume lands in case 1.
                state.label = 1;
                buckets = this.runner.plan(options, fromScreen, toScreen, state);
                if (buckets == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return buckets;
                }
                break;
            case 1:
                // A failed plan rethrows here instead of building an animator.
                ResultKt.throwOnFailure(state.result);
                buckets = state.result;
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // The direct and the resumed paths both end here and read owner and options from the
        // state.
        return state.tempOwner.createAnimator((TransitionBuckets) buckets, state.tempArg);
    }

    private AnimatorSet createAnimator(TransitionBuckets buckets, ContinuationOptions options) {
        List<Transition> all = new ArrayList<>(buckets.changeTransitions);
        all.addAll(buckets.viewTransitions);
        for (Transition transition : all) {
            // Every view's place is noted before any view moves. recordIndexInParent runs on it,
            // and its current parent goes into the original_parent tag, which finishTransition
            // reads back.
            OneArgLambda.recordIndexInParent.invoke(transition);
            transition.getView().setTag(R.id.original_parent, transition.getView().getParent());
        }
        List<Animator> animators = new ArrayList<>();
        for (ChangeTransition transition : buckets.changeTransitions) {
            animators.add(moveFromLeavingView(transition));
        }
        for (ViewTransition transition : buckets.viewTransitions) {
            animators.add(ObjectAnimator.ofFloat(transition.getView(), View.ALPHA, transition.options.fromAlpha, transition.options.toAlpha));
        }
        // Overlays are added only after this sort, so their order comes from the comparator, not
        // from the buckets.
        Collections.sort(all, new ViewOrderComparator(this, 0));
        for (Transition transition : all) {
            transition.getViewController().addOverlay(transition.getView());
        }
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animators);
        // The set's duration applies to every child animator and overrides their own.
        set.setDuration(options.duration);
        set.addListener(new TransitionAnimatorListener(this, buckets, 0));
        set.addListener(new TransitionAnimatorListener(this, buckets, 1));
        return set;
    }

    // The arriving view starts over the leaving one, at its size, which is hidden meanwhile.
    private static Animator moveFromLeavingView(ChangeTransition transition) {
        View from = transition.getFromView();
        View to = transition.getToView();
        int[] fromLocation = new int[2];
        int[] toLocation = new int[2];
        from.getLocationInWindow(fromLocation);
        to.getLocationInWindow(toLocation);
        // Suppose the leaving view is 50×50 at (100, 200) and the arriving one is 100×200 at (20,
        // 40). The arriving view starts shifted by (80, 160) at scale 0.5 by 0.25, and ends in
        // place at full size. A zero width or height keeps that axis at scale 1.
        float scaleX = to.getWidth() == 0 ? 1f : (float) from.getWidth() / to.getWidth();
        float scaleY = to.getHeight() == 0 ? 1f : (float) from.getHeight() / to.getHeight();
        // A top-left pivot keeps the scaled view's corner on the translated position.
        to.setPivotX(0f);
        to.setPivotY(0f);
        from.setAlpha(0f);
        return ObjectAnimator.ofPropertyValuesHolder(to,
                PropertyValuesHolder.ofFloat(View.TRANSLATION_X, fromLocation[0] - toLocation[0], 0f),
                PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, fromLocation[1] - toLocation[1], 0f),
                PropertyValuesHolder.ofFloat(View.SCALE_X, scaleX, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, scaleY, 1f));
    }

    // Puts every view back into its parent at its original index and shows the leaving views again.
    // Running it twice leaves the views where the first run put them.
    public static void finishTransition(TransitionPlanner planner, TransitionBuckets buckets) {
        List<Transition> all = new ArrayList<>(buckets.changeTransitions);
        all.addAll(buckets.viewTransitions);
        Collections.sort(all, new ViewOrderComparator(planner, 1));
        // Collections.sort is stable, so after this second sort by original index, views with the
        // same index keep the first sort's order.
        Collections.sort(all, Comparator.comparingInt(transition -> (Integer) transition.getView().getTag(R.id.original_index_in_parent)));
        for (Transition transition : all) {
            View view = transition.getView();
            transition.getViewController().removeOverlay(view);
            ViewGroup parent = (ViewGroup) view.getTag(R.id.original_parent);
            // A view with no original_parent tag, or one already back in that parent, is left
            // where it is.
            if (view.getParent() != parent && parent != null) {
                // The view leaves its current parent first, because addView throws for a view that
                // still has a parent.
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                int index = (Integer) view.getTag(R.id.original_index_in_parent);
                // Views return in ascending index order, and an index past the child count is
                // clamped: index 5 in a parent of 3 children goes in at 3.
                parent.addView(view, Math.min(index, parent.getChildCount()));
            }
        }
        for (ChangeTransition transition : buckets.changeTransitions) {
            transition.getFromView().setAlpha(1f);
        }
    }

    // The drawing order of a view: its elevation plus translation on the z axis.
    public static Comparable orderOf(View view) {
        return Float.valueOf(view.getZ());
    }
}
