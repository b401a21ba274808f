package i0

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.l0_2
import androidx.lifecycle.n0_2
import androidx.lifecycle.r0_2
import factory.ViewModelFactoryHolder

/**
 * Kind 1 gives the owner's saved-state handles view model, created on first use.
 */
class OwnerLambdas(private val owner: ViewModelStoreOwner, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        1 -> {
            val extras = r0_2.c.invoke()
            ViewModelProvider(owner, ViewModelFactoryHolder { l0_2.c.invoke(extras) })
                .get("androidx.lifecycle.internal.SavedStateHandlesVM", n0_2::class.java)
        }
        else -> throw IllegalArgumentException("No lambda of kind $kind")
    }
}
