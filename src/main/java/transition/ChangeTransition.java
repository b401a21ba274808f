package transition;

import android.view.View;

import app.activity.NullChecks;
import app.pay.view.ChangeOptions;
import app.ui.ViewController;

/**
 * Links a view leaving under fromId to one appearing under toId. Both views are assigned later.
 */
public final class ChangeTransition extends Transition {
    public final ViewController appearing;
    public final String fromId;
    public final ChangeOptions options;
    public View toView;
    public final String toId;
    public View fromView;

    public ChangeTransition(ViewController viewControllerA, ChangeOptions changeOptionsA) {
        NullChecks.checkNotNullParameter(viewControllerA, "appearing");
        NullChecks.checkNotNullParameter(changeOptionsA, "options");
        this.options = changeOptionsA;
        // Both ids are read once, here. A null id fails construction, and a non-String value fails
        // the cast.
        Object obj = changeOptionsA.fromId.get();
        NullChecks.checkNotNull(obj, "options.fromId.get()");
        this.fromId = (String) obj;
        Object obj2 = changeOptionsA.toId.get();
        NullChecks.checkNotNull(obj2, "options.toId.get()");
        this.toId = (String) obj2;
        this.appearing = viewControllerA;
    }

    @Override
    public final View getView() {
        // The transition's view is the arriving side. This throws until toView is set.
        return getToView();
    }

    @Override
    public final ViewController getViewController() {
        // This never throws, because the appearing controller is required at construction.
        return this.appearing;
    }

    public final View getFromView() {
        View view = this.fromView;
        if (view != null) {
            return view;
        }
        // The name "from" is used in the error, not the field name.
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
