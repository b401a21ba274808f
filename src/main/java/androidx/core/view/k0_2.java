package androidx.core.view;

import android.view.View;

public final class k0_2 {
    private k0_2() {
    }

    /**
     * Whether the view fits system windows.
     */
    public static boolean b(View view) {
        return ViewCompat.getFitsSystemWindows(view);
    }
}
