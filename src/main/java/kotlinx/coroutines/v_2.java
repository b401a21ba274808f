package kotlinx.coroutines;

import android.view.Window;
import androidx.core.view.WindowCompat;

/**
 * Window helpers of the navigation screens.
 */
public final class v_2 {
    private v_2() {
    }

    /** Whether the window's content is laid out inside the system bars (true) or behind them. */
    public static void C(Window window, boolean fitsSystemWindows) {
        WindowCompat.setDecorFitsSystemWindows(window, fitsSystemWindows);
    }
}
