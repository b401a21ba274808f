// Stand-in for the login SDK's finder of an installed account app that takes SDK logins.
package accounts

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo

class LoginAppFinder(private val context: Context) {
    /** The first installed activity that handles the SDK-login action, or null. */
    fun find(): ActivityInfo? =
        context.packageManager.queryIntentActivities(Intent(ACTION), 0).firstOrNull()?.activityInfo

    companion object {
        const val ACTION = "com.yandex.auth.action.YA_SDK_LOGIN"
    }
}
