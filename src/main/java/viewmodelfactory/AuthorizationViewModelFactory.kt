/*
 * Gives a view-model provider one ready-made instance.
 */
package viewmodelfactory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import payment.viewmodel.AuthorizationViewModel

/**
 * Hands out the authorization view model it was built with.
 */
class AuthorizationViewModelFactory(private val viewModel: AuthorizationViewModel) : ViewModelProvider.Factory {
    /**
     * modelClass is ignored and the same instance is always returned; the cast is unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = viewModel as T
}
