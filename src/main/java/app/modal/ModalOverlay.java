/*
 * Sends child views to a fixed layout instead of the parent the caller names. The constructor used
 * decides the mode. The activity constructor stores the given layout and sets mode 1. The
 * plain-context constructor sets mode 0 and leaves contentLayout unassigned. addChildView switches
 * on the mode, but both branches pass contentLayout to the superclass.
 */
package app.modal;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.activity.NullChecks;
import app.bridge.TypedHandler;

public final class ModalOverlay extends TypedHandler {
    /**
     * Holds 0 for the context-only constructor and 1 for the activity constructor. addChildView
     * reads it on every call.
     */
    public final int mode;
    public ViewGroup contentLayout;

    public ModalOverlay(Activity activity, ViewGroup contentLayout) {
        super(activity, 22);
        this.mode = 1;
        NullChecks.checkNotNullParameter(activity, "context");
        NullChecks.checkNotNullParameter(contentLayout, "contentLayout");
        this.contentLayout = contentLayout;
    }

    public ModalOverlay(Context context) {
        super(context, 22);
        this.mode = 0;
        NullChecks.checkNotNullParameter(context, "context");
    }

    @Override // app.bridge.TypedHandler
    public final void addChildView(View view, ViewGroup.LayoutParams layoutParams, ViewGroup parent) {
        // Each branch checks the parent for null and then ignores it, adding the view to
        // contentLayout instead.
        switch (this.mode) {
            case 0:
                NullChecks.checkNotNullParameter(parent, "parent");
                NullChecks.checkNotNullParameter(view, "view");
                NullChecks.checkNotNullParameter(layoutParams, "layoutParams");
                // In mode 0, contentLayout has to be assigned to a CoordinatorLayout before any
                // child is added. A different layout type fails this cast, and a null one throws
                // through throwUninitialized.
                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) this.contentLayout;
                if (coordinatorLayout == null) {
                    NullChecks.throwUninitialized("modalsLayout");
                    throw null;
                }
                super.addChildView(view, layoutParams, coordinatorLayout);
                return;
            default:
                NullChecks.checkNotNullParameter(parent, "parent");
                NullChecks.checkNotNullParameter(view, "view");
                NullChecks.checkNotNullParameter(layoutParams, "layoutParams");
                super.addChildView(view, layoutParams, this.contentLayout);
                return;
        }
    }
}
