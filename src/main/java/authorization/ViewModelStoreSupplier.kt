/*
 * Acts as a zero-argument function chosen by kind. Kinds 0 through 4 all return the viewModelStore
 * of the ViewModelStoreOwner that the producer yields. Kind 5 normalizes a KotlinType, and every
 * other kind converts the producer's Iterable into a list.
 */
package authorization

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import collections.CollectionConversions
import kotlin.jvm.internal.Lambda
import types.KotlinType
import types.WrappedType

/** The store producer of a screen's view model lazy. */
class ViewModelStoreSupplier(
    private val kind: Int,
    private val producer: Function0<Any?>,
) : Lambda<Any?>(0),
    Function0<Any?> {
    /**
     * The producer must yield a ViewModelStoreOwner, or the cast throws.
     */
    private fun viewModelStore(): ViewModelStore = (producer.invoke() as ViewModelStoreOwner).viewModelStore

    override fun invoke(): Any? =
        when (kind) {
            0 -> viewModelStore()
            1 -> viewModelStore()
            2 -> viewModelStore()
            3 -> viewModelStore()
            4 -> viewModelStore()
            // A WrappedType is unwrapped; any other KotlinType is returned as it is.
            5 ->
                (producer.invoke() as KotlinType).let {
                    if (it is WrappedType) {
                        it.unwrap()
                    } else {
                        it
                    }
                }
            else -> CollectionConversions.toList(producer.invoke() as Iterable<*>)
        }
}
