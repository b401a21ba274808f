package androidx.emoji2.text;

import android.app.Activity;
import android.view.View;
import androidx.core.view.WindowInsetsControllerCompat;
import app.navigation.ActivityNavHelper;
import statusbar.StatusBarOptions;

/**
 * Runnables posted to a view. Kind 9 sets the status-bar text colour scheme of the owner's
 * activity: dark text for "dark", light text for "light", otherwise dark text on a light bar
 * colour.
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
        }
    }
}
