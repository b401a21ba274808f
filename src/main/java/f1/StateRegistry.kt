package f1

typealias StateRegistry = androidx.savedstate.SavedStateRegistry
