/*
 * Kind 1 reads the view model stored under the saved-state-handles key in the owner's store,
 * building it on first request through a one-off factory fed NoArgLambda.defaultExtras; later
 * calls get the stored one. Other kinds throw.
 */
package i0

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.OneArgLambda
import androidx.lifecycle.RetainedStates
import androidx.lifecycle.NoArgLambda
import factory.ViewModelFactoryHolder

/**
 * Kind 1 gives the owner's saved-state handles view model, created on first use.
 */
class OwnerLambdas(private val owner: ViewModelStoreOwner, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        1 -> {
            val extras = NoArgLambda.defaultExtras.invoke()
            ViewModelProvider(owner, ViewModelFactoryHolder { OneArgLambda.newRetainedStates.invoke(extras) })
                .get("androidx.lifecycle.internal.SavedStateHandlesVM", RetainedStates::class.java)
        }
        else -> throw IllegalArgumentException("No lambda of kind $kind")
    }
}
