/*
 * Runs one of two posted jobs chosen by kind, reading its inputs from the first, second and third
 * slots; for any other kind, run does nothing.
 */
package androidx.emoji2.text;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import androidx.core.view.WindowInsetsControllerCompat;
import app.navigation.ActivityNavHelper;
import kotlin.jvm.functions.Function1;
import statusbar.StatusBarOptions;
import vd.ImageLoader;

/**
 * Runnables posted to a view. Kind 9 sets the status-bar text colour scheme of the owner's
 * activity: dark text for "dark", light text for "light", otherwise dark text on a light bar
 * colour. Kind 12 loads the image at the URI and hands it, or null, to the callback on the main
 * thread.
 */
public final class PostedRunnable implements Runnable {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public PostedRunnable(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        if (kind == 9) {
            // Kind 9 reads an ActivityNavHelper whose target is the activity, then a view, then
            // the status-bar options.
            StatusBarOptions statusBar = (StatusBarOptions) third;
            boolean darkText;
            if ("dark".equals(statusBar.textColorScheme)) {
                darkText = true;
            } else if ("light".equals(statusBar.textColorScheme)) {
                darkText = false;
            } else {
                // When the scheme is neither value, the bar colour decides: a light bar colour
                // gives dark text and a dark one gives light text.
                darkText = ActivityNavHelper.isLightColor(ActivityNavHelper.getStatusBarColor(statusBar));
            }
            Activity activity = (Activity) ((ActivityNavHelper) first).target;
            // Passing true asks for dark status-bar icons and text.
            new WindowInsetsControllerCompat(activity.getWindow(), (View) second).setAppearanceLightStatusBars(darkText);
        } else if (kind == 12) {
            // For kind 12, first is the URI, second the loader and third the callback; the load
            // runs on whatever thread runs this runnable, and only the callback moves to the main
            // thread.
            Object drawable = ((ImageLoader) second).load((Uri) first);
            Function1<Object, Object> onLoaded = (Function1<Object, Object>) third;
            new Handler(Looper.getMainLooper()).post(() -> onLoaded.invoke(drawable));
        }
    }
}
