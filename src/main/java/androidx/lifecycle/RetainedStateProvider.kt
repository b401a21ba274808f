/*
 * Saves into one Bundle the leftover restored state plus each RetainedState's bundle under that
 * state's key. The handle map comes from states, which is resolved only when first needed.
 */
package androidx.lifecycle

import android.os.Bundle
import androidx.savedstate.SavedStateRegistry
import i0.OwnerLambdas

/**
 * Nothing runs at construction, so restored starts false and restoredState starts null.
 */
class RetainedStateProvider(savedStateRegistry: SavedStateRegistry, viewModelStoreOwner: ViewModelStoreOwner) : SavedStateRegistry.SavedStateProvider {
    @JvmField
    var restored = false

    @JvmField
    var restoredState: Bundle? = null

    @JvmField
    val registry: SavedStateRegistry = savedStateRegistry

    @JvmField
    val states: Lazy<Any?> = lazy(OwnerLambdas(viewModelStoreOwner, 1))

    /**
     * Saves the state of all the [RetainedState] instances
     * in a bundle under the key of each [RetainedState].
     */
    override fun saveState(): Bundle {
        val bundle = Bundle()
        // The restored bundle is copied first, so a view-model entry with the same key overwrites it.
        this.restoredState?.let { bundle.putAll(it) }
        (states.value as RetainedStates).handles.forEach { (key, state) ->
            val result = state.provider.saveState()
            // A provider whose result is Bundle.EMPTY gets no key in the saved bundle.
            if (result != Bundle.EMPTY) {
                bundle.putBundle(key, result)
            }
        }
        // Every save clears restored, whether or not the bundle held anything.
        restored = false
        return bundle
    }

}
