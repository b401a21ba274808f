package i0

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.n0_2
import factory.ViewModelFactoryHolder

/**
 * Kind 1 gives the owner's saved-state handles view model, created on first use.
 */
class OwnerLambdas(private val owner: ViewModelStoreOwner, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        1 -> {
            ViewModelProvider(owner, ViewModelFactoryHolder { n0_2() })
                .get("androidx.lifecycle.internal.SavedStateHandlesVM", n0_2::class.java)
        }
        else -> throw IllegalArgumentException("No lambda of kind $kind")
    }
}
