/*
 * Finds the views that a screen change will animate, once the arriving screen has been laid out.
 * plan is a suspending call that runs in two passes and keeps its state on a state object. The
 * first pass saves its arguments; if the arriving view has not been laid out, it waits for the
 * next layout and returns the suspended marker. The resumed pass, or the first pass when layout is
 * already done, matches views by tag through findView and hands the matches to a
 * TransitionBuckets.
 */
package transition;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import app.activity.NullChecks;
import app.pay.view.ChangeOptions;
import app.pay.view.ContinuationOptions;
import app.pay.view.TransitionOptions;
import app.ui.ViewController;

/**
 * Plans the transitions of a screen change: finds the view of every shared element and element
 * transition once the arriving screen has been laid out.
 */
public final class TransitionRunner {

    // Suspends until the arriving screen is laid out, then returns the TransitionBuckets of every
    // transition whose views were found. Transitions with a missing view are left out.
    public final Object plan(Object animation, Object fromScreen, Object toScreen, Continuation continuation) {
        PlanContinuation state;
        // A state object whose label has its top bit set is reused with that bit cleared, so a
        // resumed call carries on from its saved label; any other continuation is wrapped in a
        // fresh state starting at label 0.
        if (continuation instanceof PlanContinuation && (((PlanContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            state = (PlanContinuation) continuation;
            state.label -= Integer.MIN_VALUE;
        } else {
            state = new PlanContinuation(this, continuation);
        }
        switch (state.label) {
            case 0:
                NullChecks.checkNotNullParameter(animation, "animation");
                NullChecks.checkNotNullParameter(fromScreen, "fromScreen");
                NullChecks.checkNotNullParameter(toScreen, "toScreen");
                state.firstObject = animation;
                state.firstController = (ViewController) fromScreen;
                state.secondController = (ViewController) toScreen;
                // The label is set before the layout check, so a resume after the wait takes case
                // 1.
                state.label = 1;
                View arriving = state.secondController.getView();
                if (!arriving.isLaidOut()) {
                    PlanContinuation resumed = state;
                    arriving.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                        @Override
                        public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                            // The listener removes itself first, so a later layout of the same
                            // view cannot resume the call a second time.
                            view.removeOnLayoutChangeListener(this);
                            // Posting on the main looper makes the plan run after the layout
                            // callback returns rather than inside it.
                            new Handler(Looper.getMainLooper()).post(() -> resumed.resumeWith(Unit.INSTANCE));
                        }
                    });
                    return IntrinsicsKt.getCOROUTINE_SUSPENDED();
                }
                break;
            case 1:
                // A failed resume result is rethrown here instead of planning.
                ResultKt.throwOnFailure(state.result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        ContinuationOptions options = (ContinuationOptions) state.firstObject;
        ViewController from = state.firstController;
        ViewController to = state.secondController;
        List<Transition> found = new ArrayList<>();
        for (ChangeOptions changeOptions : options.sharedElements) {
            ChangeTransition transition = new ChangeTransition(to, changeOptions);
            View fromView = findView(from.getView(), transition.fromId);
            View toView = findView(to.getView(), transition.toId);
            // A shared element is kept only when both its source and its target view are found.
            if (fromView != null && toView != null) {
                transition.fromView = fromView;
                transition.toView = toView;
                found.add(transition);
            }
        }
        for (TransitionOptions transitionOptions : options.elementTransitions) {
            ViewTransition transition = new ViewTransition(transitionOptions);
            Object id = transitionOptions.id.get();
            transition.viewController = from;
            transition.view = findView(from.getView(), id);
            // When the id is not in the leaving screen, it is searched in the arriving one, and
            // the transition's controller follows the screen that matched.
            if (transition.view == null) {
                transition.viewController = to;
                transition.view = findView(to.getView(), id);
            }
            if (transition.view != null) {
                found.add(transition);
            }
        }
        TransitionBuckets buckets = new TransitionBuckets();
        buckets.sortTransitions(found);
        state.firstBuckets = buckets;
        return buckets;
    }

    // The view tagged with the id, searched depth first from root, or null.
    static View findView(View root, Object id) {
        // The root is tested before its children, and the children in index order, so the first
        // match in pre-order wins; a null id matches nothing, so the whole tree is walked and null
        // is returned.
        if (id != null && id.equals(root.getTag())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View view = findView(group.getChildAt(i), id);
                if (view != null) {
                    return view;
                }
            }
        }
        return null;
    }
}
