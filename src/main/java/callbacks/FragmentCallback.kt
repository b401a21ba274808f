package callbacks

/** A value made once for a fragment and kept in its view model store. */
typealias FragmentCallback = viewmodel.ViewModelLazy<Any?>
