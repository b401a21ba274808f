/*
 * Builds the bind-card view model for a ViewModelProvider, giving it the application, the main
 * view model and the analytics reporter.
 */
package cardbinding

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import metrica.MetricaReporter
import payment.viewmodel.BindCardViewModel
import payment.viewmodel.MainViewModel

/**
 * Builds only BindCardViewModel with the given application, parent and reporter.
 */
class BindCardViewModelFactory(
    val application: Application,
    val mainViewModel: MainViewModel,
    val metrica: MetricaReporter
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Asking for any other class throws NullPointerException instead of returning a model.
        return (if (modelClass == BindCardViewModel::class.java) BindCardViewModel(application, mainViewModel, metrica) else
            null) as T? ?: throw NullPointerException("null cannot be cast to non-null type T of com.yandex.pay.core.viewmodels.BindCardViewModel.Factory.create")
    }
}
