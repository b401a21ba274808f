package scope

import viewmodel.ViewModelLazy

/** A value made once for a fragment and kept in its view model store, so it outlives recreation. */
typealias FragmentScopedValue = ViewModelLazy<Any?>
