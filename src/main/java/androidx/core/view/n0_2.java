package androidx.core.view;

import android.view.View;

public final class n0_2 {
    private n0_2() {
    }

    // Whether the view has been through at least one layout since it was last attached.
    public static boolean c(View view) {
        return ViewCompat.isLaidOut(view);
    }
}
