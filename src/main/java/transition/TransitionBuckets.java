/*
 * Holds change and view transitions in two lists that sortTransitions fills from a mixed list,
 * keeping input order within each list.
 */
package transition;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.activity.NullChecks;

public final class TransitionBuckets {
    public final ArrayList<ChangeTransition> changeTransitions;
    public final ArrayList<ViewTransition> viewTransitions;

    public TransitionBuckets() {
        this.changeTransitions = new ArrayList<>();
        this.viewTransitions = new ArrayList<>();
    }

    // Splits the transitions by type; other kinds are skipped
    public final void sortTransitions(List<? extends Transition> list) {
        NullChecks.checkNotNullParameter(list, "transitions");
        // Lists are appended, never cleared: sorting [change, view, change] twice leaves four
        // change entries and two view entries. Null elements fail both instanceof checks and are
        // dropped.
        Iterator<? extends Transition> it = list.iterator();
        while (it.hasNext()) {
            Transition transition = it.next();
            if (transition instanceof ChangeTransition) {
                this.changeTransitions.add((ChangeTransition) transition);
            } else if (transition instanceof ViewTransition) {
                this.viewTransitions.add((ViewTransition) transition);
            }
        }
    }
}
