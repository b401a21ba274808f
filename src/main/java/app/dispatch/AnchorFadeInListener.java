/*
 * Reaches the popup's state through runnable.owner. The start callback makes the anchor visible
 * before the fade begins. The end callback leaves the anchor fully opaque and releases the
 * animator.
 */
package app.dispatch;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorListener;

/**
 * Listens to the anchor's fade-in: shows it on start, leaves it opaque and forgets the animator
 * on end.
 */
public final class AnchorFadeInListener implements ViewPropertyAnimatorListener {
    public final PopupRunnable runnable;
    public final int kind;

    public AnchorFadeInListener(PopupRunnable runnable, int kind) {
        this.runnable = runnable;
        this.kind = kind;
    }

    @Override
    public final void onAnimationStart(View view) {
        runnable.owner.anchorView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationEnd(View view) {
        PopupController owner = runnable.owner;
        owner.anchorView.setAlpha(1.0f);
        // The listener is detached before the field is set to null, because owner.animator can no
        // longer be reached after that.
        owner.animator.setListener(null);
        owner.animator = null;
    }

    @Override
    public final void onAnimationCancel(View view) {
    }
}
