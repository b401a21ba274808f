package androidx.lifecycle

/**
 * Keeps the saved-state handle of each view model of one owner, under the view model's key.
 */
class n0_2 : ViewModel() {
    @JvmField
    val a: MutableMap<String, k0_2> = LinkedHashMap()
}
