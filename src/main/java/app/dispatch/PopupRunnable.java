package app.dispatch;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.view.d1_2;
import androidx.core.view.n0_2;
import androidx.core.view.n1_2;

/**
 * kind 0 resets the owner's popup state; any other kind shows the popup and reveals the anchor
 * view.
 */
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
                // the applyFlag calls.
                if ((popupController.flags & 1) != 0) {
                    popupController.applyFlag(Window.FEATURE_OPTIONS_PANEL);
                }
                if ((popupController.flags & 4096) != 0) {
                    popupController.applyFlag(AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR);
                }
                popupController.dismissing = false;
                popupController.flags = 0;
                return;
            default:
                popupController.popupWindow.showAtLocation(popupController.anchorView, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
                n1_2 running = popupController.animator;
                // Calls b() on any animator left from an earlier run, before the field is replaced
                // by the fade-in below.
                if (running != null) {
                    running.b();
                }
                // Fade in only when animation is enabled and the container is laid out.
                if (popupController.animate) {
                    ViewGroup viewGroup = popupController.container;
                    if (viewGroup != null) {
                        if (!n0_2.c(viewGroup)) {
                            animateIn = false;
                        }
                    } else {
                        animateIn = false;
                    }
                } else {
                    animateIn = false;
                }
                if (animateIn) {
                    // Alpha starts at 0 so the animation to 1 is visible. The listener gets this
                    // runnable.
                    popupController.anchorView.setAlpha(0.0f);
                    n1_2 fadeAnimator = d1_2.a(popupController.anchorView);
                    fadeAnimator.a(1.0f);
                    popupController.animator = fadeAnimator;
                    fadeAnimator.e(new ListenerViewAnimator(this, 0));
                } else {
                    // Without animation the view is shown at once, fully opaque and visible.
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
