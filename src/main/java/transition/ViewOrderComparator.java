/*
 * Compares two transitions through their getView results, so both must already have views assigned
 * or the getter throws. The result is negative, zero or positive as the first view's orderOf value
 * is below, equal to or above the second's.
 */
package transition;

import android.view.View;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * Sorts transitions in ascending drawing order (orderOf) of their views. Both kinds give the same ordering.
 */
public final class ViewOrderComparator implements Comparator {
    public final int kind;
    public final TransitionPlanner outer;

    public ViewOrderComparator(TransitionPlanner transitionPlanner, int kind) {
        this.kind = kind;
        this.outer = transitionPlanner;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (this.kind) {
            case 0:
                {
                    // Arguments are cast to Transition, so any other element type fails with
                    // ClassCastException; compareValues places a null orderOf result before any
                    // non-null one.
                    View view = ((Transition) first).getView();
                    return ComparisonsKt.compareValues(TransitionPlanner.orderOf(view), TransitionPlanner.orderOf(((Transition) second).getView()));
                }
            default:
                {
                    View view = ((Transition) first).getView();
                    return ComparisonsKt.compareValues(TransitionPlanner.orderOf(view), TransitionPlanner.orderOf(((Transition) second).getView()));
                }
        }
    }
}
