/*
 * Executor whose public mode field picks where each task runs: on a new thread, on the main
 * looper, through the MainThread handler, or at once on the caller's thread. mode is read on every
 * execute call, so changing it redirects later tasks.
 */
package app.dispatch;

import android.os.Handler;
import android.os.Looper;

import threading.MainThread;

import java.util.concurrent.Executor;

public final class DispatchExecutor implements Executor {
    // 0: new thread, 1: main looper, 2: MainThread handler, otherwise run inline.
    public int mode;

    public DispatchExecutor() {
        this(1);
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (this.mode) {
            case 0: {
                new Thread(runnable).start();
                break;
            }
            case 1: {
                // A new Handler is built for each call. The task runs later on the main thread, in
                // the order it was posted.
                new Handler(Looper.getMainLooper()).post(runnable);
                break;
            }
            case 2: {
                MainThread.getHandler().post(runnable);
                break;
            }
            default: {
                runnable.run();
            }
        }
    }

    public DispatchExecutor(int mode) {
        this.mode = mode;
    }
}
