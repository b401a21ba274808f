/*
 * Builds ThreeDsViewModel from the application and the parent MainViewModel. For any other class
 * the as? cast yields null, and a NullPointerException is thrown.
 */
package payment.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class Confirm3DSViewModelFactory(
    val application: Application,
    val parentViewModel: MainViewModel
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return (if (modelClass == ThreeDsViewModel::class.java) ThreeDsViewModel(
            application,
            parentViewModel
        ) else null) as? T
            ?: throw NullPointerException("null cannot be cast to non-null type T of com.yandex.pay.core.viewmodels.Confirm3DSViewModel.Factory.create")
    }
}
