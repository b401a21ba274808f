/*
 * Runs deferred view work chosen by kind, and only kind 2 does anything, so for other kinds run is
 * a no-op.
 */
package androidx.core.view;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * A posted view task. Kind 2 shows the soft keyboard for target, a view that has the focus.
 */
public final class PostedViewTask implements Runnable {
    public final int kind;
    public final Object target;

    public PostedViewTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind == 2) {
            View view = (View) target;
            InputMethodManager imm = view.getContext().getSystemService(InputMethodManager.class);
            // Flag 0 asks for the keyboard with no extra show options.
            imm.showSoftInput(view, 0);
        }
    }
}
