/*
 * Forwards every back press, whatever the kind, to the manager of the application's React host.
 */
package androidx.fragment.app

import android.app.Activity
import androidx.activity.OnBackPressedCallback
import com.fitbase.MainApplication

/**
 * Back-press callback of the app's activity (kind 1): hands the press to the React host, which
 * gives it to JS or to the activity's default handling.
 */
class BackPressCallback(private val owner: Any, enabled: Boolean, val kind: Int) : OnBackPressedCallback(enabled) {
    /**
     * owner must be an Activity whose application is a MainApplication, or the casts throw
     * ClassCastException.
     */
    override fun handleOnBackPressed() {
        ((owner as Activity).application as MainApplication).hostHolder.reactHost.obtainManager().onBackPressed()
    }
}
