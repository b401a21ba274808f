// Stands in for the login SDK's result contract: the intent of its login or account-chooser screen, and the token it returns.
package sdk

import accounts.LoginAppFinder
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.activity.result.contract.ActivityResultContract
import auth.AuthData

class LoginContract(@JvmField val client: SdkClient, @JvmField val chooseAccount: Boolean) :
    ActivityResultContract<List<String>, Any?>() {

    override fun createIntent(context: Context, input: List<String>): Intent {
        val intent = Intent(if (chooseAccount) ACTION_CHOOSE_ACCOUNT else LoginAppFinder.ACTION)
        LoginAppFinder(context).find()?.let { intent.setPackage(it.packageName) }
        intent.putStringArrayListExtra(EXTRA_SCOPES, ArrayList(input))
        if (client.config.loggingEnabled) {
            Log.d("LoginContract", "login intent " + intent)
        }
        return intent
    }

    /** The token of the signed-in or chosen account, or null when the user cancelled. */
    override fun parseResult(resultCode: Int, intent: Intent?): Any? {
        val token = intent?.getStringExtra(EXTRA_TOKEN)
        return if (resultCode == Activity.RESULT_OK && token != null) AuthData(token) else null
    }

    companion object {
        const val ACTION_CHOOSE_ACCOUNT = "sdk.login.action.CHOOSE_ACCOUNT"
        const val EXTRA_SCOPES = "scopes"
        const val EXTRA_TOKEN = "token"
    }
}
