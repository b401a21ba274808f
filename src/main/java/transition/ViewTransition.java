/*
 * Transition driven by TransitionOptions whose view and view controller are assigned after
 * construction through public fields.
 */
package transition;

import android.view.View;

import app.activity.NullChecks;
import app.pay.view.TransitionOptions;
import app.ui.ViewController;

public final class ViewTransition extends Transition {
    public final TransitionOptions options;
    public View view;
    public ViewController viewController;

    public ViewTransition(TransitionOptions transitionOptions) {
        NullChecks.checkNotNullParameter(transitionOptions, "transitionOptions");
        this.options = transitionOptions;
    }

    @Override
    public final View getView() {
        // Both getters fail rather than return null when their field is unset. Callers such as
        // ViewOrderComparator must therefore run after the fields are filled.
        View view = this.view;
        if (view != null) {
            return view;
        }
        NullChecks.throwUninitialized("view");
        throw null;
    }

    @Override
    public final ViewController getViewController() {
        ViewController viewController = this.viewController;
        if (viewController != null) {
            return viewController;
        }
        NullChecks.throwUninitialized("viewController");
        throw null;
    }
}
