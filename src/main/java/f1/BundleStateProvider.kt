package f1

typealias BundleStateProvider = androidx.savedstate.SavedStateRegistry.SavedStateProvider
