/*
 * A FrameLayout subclass whose only added behavior is a null check of its context after the super
 * constructor runs.
 */
package app.modal;

import android.content.Context;
import android.widget.FrameLayout;

import app.activity.NullChecks;

public final class ModalFrame extends FrameLayout {
    public ModalFrame(Context context) {
        super(context);
        NullChecks.checkNotNullParameter(context, "context");
    }
}
