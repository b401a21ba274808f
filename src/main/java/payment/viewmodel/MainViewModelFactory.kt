/*
 * Creates MainViewModel from the stored application, store, router, postponeRunner and reporter;
 * any other class throws NullPointerException.
 */
package payment.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import metrica.MetricaReporter
import navigation.Router
import postpone.PostponeRunner
import runner.DefaultPostponeRunner
import store.Store

class MainViewModelFactory(
    val application: Application,
    val store: Store,
    val router: Router,
    postponeRunner: DefaultPostponeRunner,
    val metrica: MetricaReporter,
) : ViewModelProvider.Factory {

    /**
     * Received as DefaultPostponeRunner and kept as the PostponeRunner type that MainViewModel
     * takes.
     */
    val postponeRunner: PostponeRunner = postponeRunner

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return (if (modelClass == MainViewModel::class.java) MainViewModel(
            application,
            store,
            router,
            postponeRunner,
            metrica
        ) else null) as? T ?: throw NullPointerException("null cannot be cast to non-null type T of com.yandex.pay.core.viewmodels.MainViewModel.Factory.create")
    }
}
