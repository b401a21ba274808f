package androidx.core.view;

import android.view.View;

/** An animation listener: a is the start, b the cancel and c the end of an animation. */
public interface o1 extends ViewPropertyAnimatorListener {
    void a(View view);

    void b();

    void c(View view);

    @Override
    default void onAnimationStart(View view) {
        a(view);
    }

    @Override
    default void onAnimationEnd(View view) {
        c(view);
    }

    @Override
    default void onAnimationCancel(View view) {
        b();
    }
}
