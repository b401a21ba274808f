/*
 * Runs one of two deferred steps for a PopupController, chosen by kind. Kind 0 refreshes the
 * options menu and the support action bar menu that the flags bits ask for, then clears dismissing
 * and flags. Any other kind shows the popup window at the top centre, cancels a leftover animator,
 * and then either fades the anchor in from transparent or makes it fully visible at once. All the
 * state it reads and writes lives on the shared owner.
 */
package app.dispatch;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

public final class PopupRunnable implements Runnable {
    public final PopupController owner;
    public final int kind;

    @Override // java.lang.Runnable
    public final void run() {
        PopupController popupController = owner;
        boolean animateIn = true;
        switch (kind) {
            case 0:
                // Both flag checks read flags before it is cleared below. Reordering would skip
                // the invalidatePanelMenu calls.
                if ((popupController.flags & 1) != 0) {
                    popupController.invalidatePanelMenu(Window.FEATURE_OPTIONS_PANEL);
                }
                if ((popupController.flags & 4096) != 0) {
                    popupController.invalidatePanelMenu(AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR);
                }
                popupController.dismissing = false;
                // Setting flags to 0 drops every pending bit, including any bits other than 1 and
                // 4096.
                popupController.flags = 0;
                return;
            default:
                // The window is shown before any animation state is set up, with zero offsets from
                // the top-centre gravity.
                popupController.popupWindow.showAtLocation(popupController.anchorView, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
                ViewPropertyAnimatorCompat running = popupController.animator;
                // Cancels any animator left from an earlier run, before the field is replaced
                // by the fade-in below.
                if (running != null) {
                    running.cancel();
                }
                // Fade in only when animation is enabled and the container is laid out.
                if (popupController.animate) {
                    ViewGroup viewGroup = popupController.container;
                    if (viewGroup != null) {
                        if (!ViewCompat.isLaidOut(viewGroup)) {
                            animateIn = false;
                        }
                    } else {
                        animateIn = false;
                    }
                } else {
                    animateIn = false;
                }
                if (animateIn) {
                    // Alpha is set to 0 first so the fade has a start value. The animator is kept
                    // in the field so that a later run can cancel it.
                    popupController.anchorView.setAlpha(0.0f);
                    ViewPropertyAnimatorCompat fadeAnimator = ViewCompat.animate(popupController.anchorView);
                    fadeAnimator.alpha(1.0f);
                    popupController.animator = fadeAnimator;
                    fadeAnimator.setListener(new AnchorFadeInListener(this, 0));
                } else {
                    // Without a fade, the anchor is made opaque and visible straight away.
                    popupController.anchorView.setAlpha(1.0f);
                    popupController.anchorView.setVisibility(View.VISIBLE);
                }
                return;
        }
    }

    public PopupRunnable(PopupController owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }
}
