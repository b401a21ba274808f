/*
 * Serves as both a LiveData observer and a view-model factory call for AuthorizationFragment. As
 * an observer, kind 0 moves the router on, and every other kind launches sign-in with the scopes
 * from resources. As a function it builds an AuthorizationViewModel with the fragment's scoped
 * factory, whatever the kind.
 */
package authorization

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import payment.viewmodel.AuthorizationViewModel
import ru.cloudpayments.sdk.R

/**
 * kind 0 follows the authorization result: an authorized account moves the sheet to its next
 * screen. kind 1 follows the authorization errors: with no account to authorize, the user signs in
 * through the login SDK. Any other kind gives the screen's view model, built by its scoped
 * factory.
 */
class FragmentCallback(
    private val fragment: AuthorizationFragment,
    private val kind: Int,
) : Observer<Any?>, () -> Any? {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> fragment.viewModel.router.next()
            else -> {
                val scopes = fragment.resources.getStringArray(R.array.yandexpay_authsdk_scopes).toList()
                fragment.authSdkActivityLauncher.launch(scopes)
            }
        }
    }

    override fun invoke(): Any? =
        (fragment.scopedViewModelFactory.value as ViewModelProvider.Factory).create(AuthorizationViewModel::class.java)
}
