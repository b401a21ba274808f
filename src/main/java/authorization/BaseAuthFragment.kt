/*
 * Base for the authorization screens. Each of the two constructors, with or without a content
 * layout, sets up the same lazy MainViewModel through ViewModelLazies with its own pair of
 * FragmentOwnerProducer kinds. The screen also reports that back navigation is not allowed.
 */
package authorization

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentOwnerProducer
import payment.viewmodel.BaseViewModel
import payment.viewmodel.MainViewModel
import screens.BackHandlingFragment
import viewmodellazy.ViewModelLazies

abstract class BaseAuthFragment<VM : BaseViewModel> : Fragment, BackHandlingFragment {
    val sharedViewModel: Lazy<MainViewModel>

    constructor() : super() {
        sharedViewModel =
            ViewModelLazies.createViewModelLazy(
                this,
                MainViewModel::class,
                FragmentOwnerProducer(this, 4),
                FragmentOwnerProducer(this, 5),
            )
    }

    constructor(contentLayoutId: Int) : super(contentLayoutId) {
        sharedViewModel =
            ViewModelLazies.createViewModelLazy(
                this,
                MainViewModel::class,
                FragmentOwnerProducer(this, 6),
                FragmentOwnerProducer(this, 7),
            )
    }

    /**
     * Always false, so BackHandlingFragment callers treat back as not allowed on these screens.
     */
    override fun allowsBack(): Boolean = false
}
