package androidx.core.view;

import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;

import java.util.WeakHashMap;

/**
 * The property animators of views, one per view while the view lives.
 */
public final class d1_2 {
    public static WeakHashMap<View, n1_2> a = null;

    private d1_2() {
    }

    public static n1_2 a(View view) {
        if (a == null) {
            a = new WeakHashMap<>();
        }
        n1_2 animator = a.get(view);
        if (animator == null) {
            animator = new n1_2(ViewCompat.animate(view));
            a.put(view, animator);
        }
        return animator;
    }

    // Sets the view's accessibility delegate.
    public static void o(View view, AccessibilityDelegateCompat delegate) {
        ViewCompat.setAccessibilityDelegate(view, delegate);
    }
}
