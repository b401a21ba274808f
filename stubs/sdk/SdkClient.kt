// Stands in for the login SDK's client: the contracts that sign in and that choose an account.
package sdk

import android.content.Context
import androidx.activity.result.contract.ActivityResultContract

class SdkClient(@JvmField val context: Context, @JvmField val config: SdkConfig) {
    /** Signs in through the installed account app, asking for the given scopes. */
    fun loginContract(): ActivityResultContract<List<String>, Any?> = LoginContract(this, false)

    /** Lets the user pick one of the accounts signed in on the device. */
    fun chooseAccountContract(): ActivityResultContract<List<String>, Any?> = LoginContract(this, true)
}
