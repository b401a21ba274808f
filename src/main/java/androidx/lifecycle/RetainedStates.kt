/*
 * Keeps one mutable map per owner, holding each view model's handle under its key. The map is a
 * LinkedHashMap, so iteration follows the order in which each key was first put.
 */
package androidx.lifecycle

/**
 * Keeps the saved-state handle of each view model of one owner, under the view model's key.
 */
class RetainedStates : ViewModel() {
    @JvmField
    val handles: MutableMap<String, RetainedState> = LinkedHashMap()
}
