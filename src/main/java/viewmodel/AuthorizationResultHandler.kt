/*
 * Supplies an activity-result contract and takes the result back into the authorization view
 * model.
 */
package viewmodel

import androidx.activity.result.ActivityResultCallback
import payment.viewmodel.AuthorizationViewModel

/**
 * The login SDK's side of the authorization screen. Kind 0 gives the sign-in contract and kind 2
 * the account-chooser contract; kinds 1 and 3 hand their results to the view model.
 */
class AuthorizationResultHandler(
    private val viewModel: AuthorizationViewModel,
    private val kind: Int,
) : () -> Any?, ActivityResultCallback<Any?> {
    /**
     * Kind 0 gives the login contract, and every other kind gives the account-chooser one.
     */
    override fun invoke(): Any? =
        when (kind) {
            0 -> viewModel.authSdk.loginContract()
            else -> viewModel.authSdk.chooseAccountContract()
        }

    override fun onActivityResult(result: Any?) {
        // Every kind passes its result here.
        viewModel.onAccountResult(result)
    }
}
