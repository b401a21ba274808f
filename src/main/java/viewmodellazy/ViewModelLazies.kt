/*
 * Wraps the fragment's lazy view-model builder for producers typed as plain functions.
 */
package viewmodellazy

import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import kotlin.reflect.KClass

/**
 * A fragment's view model, taken on first read from the store and with the factory the producers
 * give.
 */
object ViewModelLazies {

    /**
     * The producers run when the view model is first read, and their results are cast to a
     * ViewModelStore and a factory at that point; the view model is then kept for later reads.
     */
    @JvmStatic
    fun <VM : ViewModel> createViewModelLazy(
        fragment: Fragment,
        vmClass: KClass<VM>,
        storeProducer: Function0<*>,
        factoryProducer: Function0<*>,
    ): Lazy<VM> = fragment.createViewModelLazy(
        vmClass,
        { storeProducer() as ViewModelStore },
        { factoryProducer() as ViewModelProvider.Factory },
    )
}
