/*
 * getHandler is synchronized, so threads racing on the first call still share one handler, and
 * later calls return that same instance.
 */
package threading;

import android.os.Handler;
import android.os.Looper;

/**
 * One shared handler on the main looper, made on first use.
 */
public final class MainThread {
    private static Handler handler;

    private MainThread() {
    }

    public static synchronized Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }
}
