/*
 * Builds CardsListViewModel from the application, the parent MainViewModel and the reporter.
 * Asking for any other class yields null, which the elvis turns into a thrown
 * NullPointerException.
 */
package payment.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import metrica.MetricaReporter

class CardsListViewModelFactory(
    val application: Application,
    val parentViewModel: MainViewModel,
    val metrica: MetricaReporter
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return (if (modelClass == CardsListViewModel::class.java) CardsListViewModel(application, parentViewModel, metrica) else
            null) as T? ?: throw NullPointerException("null cannot be cast to non-null type T of com.yandex.pay.core.viewmodels.CardsListViewModel.Factory.create")
    }
}
