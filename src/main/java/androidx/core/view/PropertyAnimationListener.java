/*
 * Forwards the three view-taking animator callbacks to onStart, onCancel and onEnd, so
 * implementers write those instead.
 */
package androidx.core.view;

import android.view.View;

/** An animation listener told of the start, the cancel and the end of an animation. */
public interface PropertyAnimationListener extends ViewPropertyAnimatorListener {
    void onStart(View view);

    void onCancel();

    void onEnd(View view);

    @Override
    default void onAnimationStart(View view) {
        onStart(view);
    }

    @Override
    default void onAnimationEnd(View view) {
        onEnd(view);
    }

    @Override
    default void onAnimationCancel(View view) {
        // The cancelled view is not passed on.
        onCancel();
    }
}
