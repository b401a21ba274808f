/*
 * Adds to the default accessibility node info only when kind is 2; every other kind keeps what the
 * superclass fills in.
 */
package accessibility;

import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

/**
 * Accessibility delegate of toolbar buttons; kind 2 exposes the view's tag as its resource id.
 */
public final class AccessibilityAction extends AccessibilityDelegateCompat {
    public final int kind;

    public AccessibilityAction(int kind) {
        this.kind = kind;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        if (kind == 2) {
            // A tag that is not a String throws ClassCastException here, and a null tag sets a
            // null name.
            info.setViewIdResourceName((String) host.getTag());
        }
    }
}
