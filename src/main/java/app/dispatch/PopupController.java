/*
 * A plain mutable holder for popup, anchor, animation and panel state. Its fields are public and
 * are written by other code; for example, AnchorFadeInListener clears animator at the end of a
 * fade.
 */
package app.dispatch;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.PopupWindow;

import androidx.core.view.ViewPropertyAnimatorCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * The popup and panel state of an activity's action-mode delegate.
 */
public final class PopupController {
    // Bit 1 asks for the options panel, bit 4096 for the action bar's panel.
    public int flags;
    public boolean dismissing;
    public PopupWindow popupWindow;
    public View anchorView;
    public ViewPropertyAnimatorCompat animator;
    public boolean animate;
    public ViewGroup container;
    public Activity activity;
    public final List<Integer> invalidatedPanels = new ArrayList<>();

    // Invalidates the menu of the panel with this feature id.
    public final void invalidatePanelMenu(int featureId) {
        // Every id is recorded in call order, duplicates included. Only the options panel
        // (FEATURE_OPTIONS_PANEL, 0) also refreshes the activity's options menu, and only while an
        // activity is set.
        invalidatedPanels.add(featureId);
        if (featureId == Window.FEATURE_OPTIONS_PANEL && activity != null) {
            activity.invalidateOptionsMenu();
        }
    }
}
