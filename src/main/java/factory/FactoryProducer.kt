/*
 * Builds a ViewModel factory from the activity's Application and the fragment's shared view model,
 * adding the core's getMetrica() result for the card list.
 */
package factory

import androidx.fragment.app.Fragment
import app.sdk.CoreComponent
import authorization.CardsListFragment
import authorization.ThreeDsConfirmFragment
import payment.viewmodel.CardsListViewModelFactory
import payment.viewmodel.Confirm3DSViewModelFactory

/**
 * The view model factories of the sheet screens: kind 9 the card list's, kind 10 the 3-D Secure
 * confirmation's. Both share the activity's MainViewModel with the screen.
 */
class FactoryProducer(private val fragment: Fragment, private val kind: Int) : () -> Any {
    override fun invoke(): Any {
        // requireActivity throws while the fragment is detached, so invoke only after attach.
        val application = fragment.requireActivity().application
        // Any kind but 9 is taken as the 3-D Secure screen, so a fragment of the wrong type fails
        // the cast.
        return when (kind) {
            9 -> {
                val screen = fragment as CardsListFragment
                val core = screen.coreComponent.value as CoreComponent
                CardsListViewModelFactory(application, screen.sharedViewModel.value, core.getMetrica())
            }
            else -> Confirm3DSViewModelFactory(application, (fragment as ThreeDsConfirmFragment).sharedViewModel.value)
        }
    }
}
