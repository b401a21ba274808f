/*
 * A ViewModelProvider.Factory that builds PaymentViewModel from the application, locale, parent
 * MainViewModel, user info repository, router and analytics reporter it was given. Each create
 * call makes a new instance. Used with a ViewModelProvider, create runs only when the owner's
 * store has no PaymentViewModel yet, and later requests get the cached one. Through the parent
 * MainViewModel, the payment view model reaches the store that PaymentViewModelAction dispatches
 * to. Any other requested class ends in a NullPointerException, never in a returned value.
 */
package payment.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import metrica.MetricaReporter
import navigation.Router
import repository.UserInfoRepository
import java.util.Locale

/**
 * Builds only PaymentViewModel, passing all six constructor arguments through unchanged.
 */
internal class PaymentViewModelFactory(
    private val application: Application,
    private val locale: Locale,
    private val parentViewModel: MainViewModel,
    private val userInfoRepository: UserInfoRepository,
    private val router: Router,
    private val metrica: MetricaReporter,
) : ViewModelProvider.Factory {
    /**
     * Creates a new instance of the given `Class`.
     *
     * @param modelClass      a `Class` whose instance is requested
     * @param <T>             The type parameter for the ViewModel.
     * @return                a newly created ViewModel
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The match compares Class objects for equality, so a subclass or supertype of
        // PaymentViewModel falls to the else branch. Any unmatched class becomes null and throws
        // NullPointerException rather than returning.
        return when (modelClass) {
            PaymentViewModel::class.java -> {
                // The unchecked cast to T holds only because this branch runs just when modelClass
                // is exactly PaymentViewModel.
                PaymentViewModel(
                    application,
                    locale,
                    parentViewModel,
                    userInfoRepository,
                    router,
                    metrica,
                ) as T
            }
            else -> null
        } ?: throw NullPointerException("null cannot be cast to non-null type T of com.yandex.pay.core.viewmodels.PaymentViewModel.Factory.create")
    }
}
