/*
 * Each call looks the value up again instead of caching it.
 */
package androidx.fragment.app

/**
 * The view-model producers of a fragment: kinds 4 and 6 give its activity's store, kinds 5 and 7
 * its activity's default factory, every other kind the fragment itself.
 */
class FragmentOwnerProducer(@JvmField val fragment: Fragment, @JvmField val kind: Int) : Function0<Any> {

    override fun invoke(): Any = when (kind) {
        // requireActivity throws IllegalStateException when the fragment is not attached to an
        // activity.
        4, 6 -> fragment.requireActivity().viewModelStore
        5, 7 -> fragment.requireActivity().defaultViewModelProviderFactory
        else -> fragment
    }
}
