package androidx.core.view;

/**
 * A view's property animator: a sets the target alpha, b cancels, e sets the listener.
 */
public final class n1_2 {
    public final ViewPropertyAnimatorCompat animator;

    public n1_2(ViewPropertyAnimatorCompat animator) {
        this.animator = animator;
    }

    public final n1_2 a(float alpha) {
        animator.alpha(alpha);
        return this;
    }

    public final void b() {
        animator.cancel();
    }

    public final n1_2 e(ViewPropertyAnimatorListener listener) {
        animator.setListener(listener);
        return this;
    }
}
