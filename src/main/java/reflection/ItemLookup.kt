/*
 * Acts as a one-argument function that returns whatever lookup gives for the ActionHelper it
 * receives.
 */
package reflection

import descriptors.ActionHelper
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

object ItemLookup :
    Lambda<Any?>(1),
    Function1<ActionHelper, Any?> {
    override fun invoke(p1: ActionHelper): Any? = p1.lookup()
}
