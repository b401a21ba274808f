/*
 * Acts as a zero-argument function that yields a view-model factory for AuthorizationFragment
 * according to kind, so it can be passed wherever a producer is expected. Kind 0 gathers context,
 * settings, metrica, application, store, router and token storage from the fragment's component
 * and builds an AuthorizationViewModel wrapped in AuthorizationViewModelFactory. Any other kind
 * returns a ViewModelFactoryHolder over FragmentCallback(fragment, 2).
 */
package authorization

import component.ComponentHolder
import dispatch.DispatchRequest
import factory.ViewModelFactoryHolder
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.SheetComponents
import sdk.SdkClient
import sdk.SdkConfig
import payment.viewmodel.AuthorizationViewModel
import viewmodelfactory.AuthorizationViewModelFactory

class ServiceFactory(
    private val fragment: AuthorizationFragment,
    private val kind: Int,
) : Lambda<Any?>(0),
    Function0<Any?> {
    /**
     * The fragment uses kind 0 for scopedViewModelFactory and kind 1 for its viewModel delegate.
     */
    override fun invoke(): Any? =
        when (kind) {
            // Builds the authorization view model factory from the app component
            0 -> {
                // Throws ClassCastException if the fragment's component is not a ComponentHolder.
                val component = SheetComponents.forFragment(fragment) as ComponentHolder
                val core = component.core
                val context = core.context
                val enabled = core.settings.enabled
                val metrica = core.getMetrica()
                val application = component.application
                val store = component.store
                val router = component.router
                val tokenStorage = core.tokenStorage
                // The request's enabled flag is raised only when settings allow it, and SdkConfig
                // receives that flag.
                val requestOptions = DispatchRequest(context)
                if (enabled) {
                    requestOptions.enabled = true
                }
                AuthorizationViewModelFactory(
                    AuthorizationViewModel(
                        application = application,
                        store = store,
                        router = router,
                        metrica = metrica,
                        authSdk = SdkClient(context, SdkConfig(context, requestOptions.enabled)),
                        tokenStorage = tokenStorage,
                    ),
                )
            }
            else ->
                ViewModelFactoryHolder(
                    FragmentCallback(fragment, 2),
                )
        }
}
