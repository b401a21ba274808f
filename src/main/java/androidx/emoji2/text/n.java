package androidx.emoji2.text;

import android.app.Activity;
import android.graphics.drawable.Drawable;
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
 * colour. Kind 12 loads an avatar image and hands it to a callback.
 */
public final class n implements Runnable {
    private final Object owner;
    private final Object view;
    private final Object options;
    private final int kind;

    public n(Object owner, Object view, Object options, int kind) {
        this.owner = owner;
        this.view = view;
        this.options = options;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 9) {
            StatusBarOptions statusBar = (StatusBarOptions) options;
            boolean darkText;
            if ("dark".equals(statusBar.textColorScheme)) {
                darkText = true;
            } else if ("light".equals(statusBar.textColorScheme)) {
                darkText = false;
            } else {
                darkText = ActivityNavHelper.isDarkColor(ActivityNavHelper.getStatusBarColor(statusBar));
            }
            Activity activity = (Activity) ((ActivityNavHelper) owner).target;
            new WindowInsetsControllerCompat(activity.getWindow(), (View) view).setAppearanceLightStatusBars(darkText);
        } else if (kind == 12) {
            // Loads the image at the URI and hands it, or null, to the callback on the main thread.
            Drawable drawable = ((ImageLoader) view).load((Uri) owner);
            Function1<Object, Object> onLoaded = (Function1<Object, Object>) options;
            new Handler(Looper.getMainLooper()).post(() -> onLoaded.invoke(drawable));
        }
    }
}
