/*
 * Provides no-argument actions on a PaymentFragment, chosen by mode. Mode 0 returns the sheet
 * components for the fragment. Mode 1 dispatches CloseAction to the parent view model's store and
 * returns Unit. Negative modes also fall into the factory branch.
 */
package authorization

import actions.CloseAction
import payment.viewmodel.PaymentViewModelFactory
import core.CoreSdk
import kotlin.jvm.internal.Lambda
import component.ComponentHolder

// Mode 2 and above build the view model factory of the payment screen.
internal class ViewModelInitializer(

              @JvmField val fragment: PaymentFragment,

              @JvmField val mode: Int): Lambda<Any>(0), Function0<Any> {

    override fun invoke(): Any {

        when (this.mode) {
            0 -> {
                return kotlinx.coroutines.SheetComponents.forFragment(this.fragment)
            }
            1 -> {
                val paymentViewModel = this.fragment.viewModel

                paymentViewModel.parentViewModel.store.dispatch(
                    CloseAction
                )

                return Unit
            }
            else -> {
                // requireActivity throws when the fragment is not attached, so the factory can
                // only be built while attached. The locale is the primary one of the running
                // activity. The router is taken from the ComponentHolder in the fragment's router
                // value.
                val application = this.fragment.requireActivity().application

                val runningActivity = this.fragment.requireActivity()

                val currentLocale = com.bumptech.glide.CommonUtils.primaryLocale(runningActivity)

                val parentViewModel = this.fragment.sharedViewModel.value

                val repository = CoreSdk.instance().component().repository.value

                val router = (this.fragment.router.value as ComponentHolder).router

                val metrica = this.fragment.coreComponent.value.getMetrica()

                return PaymentViewModelFactory(
                    application,
                    currentLocale,
                    parentViewModel,
                    repository,
                    router,
                    metrica
                )
            }
        }
    }

}
