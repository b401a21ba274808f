package transition;

import android.view.View;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * Sorts transitions in ascending orderOf of their views. Both kinds give the same ordering.
 */
public final class ViewOrderComparator implements Comparator {
    public final int kind;
    public final TransitionPlanner outer;

    public ViewOrderComparator(TransitionPlanner transitionPlanner, int kind) {
        this.kind = kind;
        this.outer = transitionPlanner;
    }

    @Override
    public final int compare(Object transitionTo2, Object transitionFrom2) {
        switch (this.kind) {
            case 0:
                {
                    // A ViewTransition whose view is unset, or a ChangeTransition without toView,
                    // makes the comparison throw.
                    View view = ((Transition) transitionTo2).getView();
                    return ComparisonsKt.compareValues(TransitionPlanner.orderOf(view), TransitionPlanner.orderOf(((Transition) transitionFrom2).getView()));
                }
            default:
                {
                    View view = ((Transition) transitionTo2).getView();
                    return ComparisonsKt.compareValues(TransitionPlanner.orderOf(view), TransitionPlanner.orderOf(((Transition) transitionFrom2).getView()));
                }
        }
    }
}
