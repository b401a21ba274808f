package app.dispatch;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.d1_2;
import androidx.core.view.n0_2;
import androidx.core.view.n1_2;

import java.util.WeakHashMap;

/**
 * kind 0 resets the owner's popup state; any other kind shows the popup and reveals the anchor
 * view.
 */
public final class PopupRunnable implements Runnable {
    public final PopupController owner;
    public final int kind;

    @Override // java.lang.Runnable
    public final void run() {
        int x = kind;
        PopupController popupController = owner;
        boolean animateIn = true;
        switch (x) {
            case 0:
                // Both flag checks read flags before it is cleared below. Reordering would skip
                // the applyFlag calls.
                if ((popupController.flags & 1) != 0) {
                    popupController.applyFlag(0);
                }
                if ((popupController.flags & 4096) != 0) {
                    popupController.applyFlag(108);
                }
                popupController.dismissing = false;
                popupController.flags = 0;
                return;
            default:
                popupController.popupWindow.showAtLocation(popupController.anchorView, 55, 0, 0);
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
                        WeakHashMap weakHashMap = d1_2.a;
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

    public PopupRunnable(PopupController popupController, int i) {
        this.kind = i;
        this.owner = popupController;
    }
}
