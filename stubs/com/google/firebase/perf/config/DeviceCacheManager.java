// Stands in for Firebase Performance's DeviceCacheManager: its settings in shared preferences.
package com.google.firebase.perf.config;

import android.content.Context;
import android.content.SharedPreferences;

public class DeviceCacheManager {
    public SharedPreferences sharedPref;

    // Opens the preferences once the context is known.
    public static void setContext(DeviceCacheManager manager, Context context) {
        if (manager.sharedPref == null && context != null) {
            // Opened at once; Firebase opens them on a background executor.
            manager.sharedPref = context.getSharedPreferences("FirebasePerfSharedPrefs", Context.MODE_PRIVATE);
        }
    }
}
