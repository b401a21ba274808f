/*
 * Static helpers over a Window or Activity for the system bars, with two process-wide caches: the
 * navigation-bar colour seen before the first change, and the measured status-bar height. Every
 * window method returns early, or answers false, on a null window. Only the status bar gets alpha
 * handling.
 */
package com.facebook.react.uimanager;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.Window;
import androidx.core.view.WindowInsetsControllerCompat;

/**
 * System bar helpers of the navigation screens: status-bar colour, navigation-bar colour and
 * icons, status-bar height.
 */
public final class SystemBars {
    /** The window's own navigation-bar colour, remembered on the first change; -1 until then. */
    public static int defaultNavigationBarColor = -1;

    /**
     * Cached height in pixels; -1 means it has not been measured yet.
     */
    private static int statusBarHeight = -1;

    private SystemBars() {
    }

    /** Sets the status-bar colour; a translucent bar with an opaque colour gets alpha 0.65. */
    public static void setStatusBarColor(Window window, int color, boolean translucent) {
        if (window == null) {
            return;
        }
        int alpha = Color.alpha(color);
        // Only a fully opaque colour is dimmed: alpha becomes ceil(0.65 * 255) = 166, so
        // 0xFF2196F3 is set as 0xA62196F3. A colour whose alpha is already below 255 keeps it.
        if (translucent && alpha == 255) {
            alpha = (int) Math.ceil(0.65f * 255);
        }
        window.setStatusBarColor(Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color)));
    }

    /** Whether the status bar's colour lets the content show through. */
    public static boolean isStatusBarTranslucent(Window window) {
        return window != null && Color.alpha(window.getStatusBarColor()) < 255;
    }

    /** Sets the navigation-bar colour and whether its icons are drawn for a light bar. */
    public static void setNavigationBarColor(Window window, int color, boolean lightBar) {
        if (window == null) {
            return;
        }
        // This check runs before the colour is set; otherwise the first call would record its own
        // new colour instead of the window's.
        if (defaultNavigationBarColor == -1) {
            defaultNavigationBarColor = window.getNavigationBarColor();
        }
        new WindowInsetsControllerCompat(window, window.getDecorView()).setAppearanceLightNavigationBars(lightBar);
        window.setNavigationBarColor(color);
    }

    /** The status-bar height in pixels, measured once. */
    public static int getStatusBarHeight(Activity activity) {
        // A positive cached height is returned at once. With no activity and no cache, the result
        // is max(-1, 0) = 0 and nothing is stored.
        if (statusBarHeight > 0 || activity == null) {
            return Math.max(statusBarHeight, 0);
        }
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        Resources resources = activity.getResources();
        // A zero frame top falls back to the platform status_bar_height dimension, and then to 24
        // dp, which is 66 px at density 2.75.
        if (frame.top > 0) {
            statusBarHeight = frame.top;
        } else {
            int id = resources.getIdentifier("status_bar_height", "dimen", "android");
            statusBarHeight = id > 0 ? resources.getDimensionPixelSize(id)
                : (int) (24 * resources.getDisplayMetrics().density);
        }
        return statusBarHeight;
    }
}
