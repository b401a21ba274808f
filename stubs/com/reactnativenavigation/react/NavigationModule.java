// Stands in for react-native-navigation's NavigationModule: default options and UI-thread commands.
package com.reactnativenavigation.react;

import android.os.Handler;
import android.os.Looper;

import com.facebook.react.bridge.ReadableMap;

public class NavigationModule {
    public ReadableMap defaultOptions;
    private final Handler handler = new Handler(Looper.getMainLooper());

    // Takes the default options for every later screen.
    public static void setDefaultOptions(NavigationModule module, ReadableMap options) {
        // Stored unparsed at once; the library parses them on the UI thread.
        module.defaultOptions = options;
    }

    // Runs a command on the UI thread.
    public static void runOnUiThread(NavigationModule module, Runnable task) {
        // Always runs; the library skips it without a live activity.
        module.handler.post(task);
    }
}
