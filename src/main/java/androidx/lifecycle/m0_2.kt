package androidx.lifecycle

import android.os.Bundle
import f1.BundleStateProvider
import f1.StateRegistry
import i0.OwnerLambdas

class m0_2(savedStateRegistry: StateRegistry, viewModelStoreOwner: ViewModelStoreOwner) : BundleStateProvider {
    @JvmField
    var b = false

    @JvmField
    var c: Bundle? = null

    @JvmField
    val a: StateRegistry = savedStateRegistry

    @JvmField
    val d: Lazy<Any?> = lazy(OwnerLambdas(viewModelStoreOwner, 1))

    /**
     * Saves the state of all the [k0_2] instances
     * in a bundle under the key of each [k0_2].
     */
    override fun saveState(): Bundle {
        val bundle = Bundle()
        // Bundle c is copied first, so a view-model entry with the same key overwrites it.
        this.c?.let { bundle.putAll(it) }
        (d.value as n0_2).a.forEach { (s, vmProvider) ->
            vmProvider as k0_2
            val result = vmProvider.e.saveState()
            // A provider whose result is Bundle.EMPTY gets no key in the saved bundle.
            if (result != Bundle.EMPTY) {
                bundle.putBundle(s as String, result)
            }
        }
        b = false
        return bundle;
    }

}
