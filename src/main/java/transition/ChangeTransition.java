/*
 * Transition between two views named by ids from ChangeOptions. The constructor reads both ids
 * once, and the from and to views are assigned afterwards through the public fields. For the base
 * class it reports the destination view and the appearing controller.
 */
package transition;

import android.view.View;

import app.activity.NullChecks;
import app.pay.view.ChangeOptions;
import app.ui.ViewController;

public final class ChangeTransition extends Transition {
    public final ViewController appearing;
    public final String fromId;
    public final ChangeOptions options;
    public View toView;
    public final String toId;
    public View fromView;

    public ChangeTransition(ViewController appearing, ChangeOptions options) {
        NullChecks.checkNotNullParameter(appearing, "appearing");
        NullChecks.checkNotNullParameter(options, "options");
        this.options = options;
        // Each id supplier must yield a non-null value here, or construction throws; the value is
        // cast, so a non-String also fails.
        Object fromValue = options.fromId.get();
        NullChecks.checkNotNull(fromValue, "options.fromId.get()");
        this.fromId = (String) fromValue;
        Object toValue = options.toId.get();
        NullChecks.checkNotNull(toValue, "options.toId.get()");
        this.toId = (String) toValue;
        this.appearing = appearing;
    }

    @Override
    public final View getView() {
        return getToView();
    }

    @Override
    public final ViewController getViewController() {
        return this.appearing;
    }

    public final View getFromView() {
        View view = this.fromView;
        if (view != null) {
            return view;
        }
        // An unset view never comes back as null: either throwUninitialized throws or the throw
        // null that follows does.
        NullChecks.throwUninitialized("from");
        throw null;
    }

    public final View getToView() {
        View view = this.toView;
        if (view != null) {
            return view;
        }
        NullChecks.throwUninitialized("to");
        throw null;
    }
}
