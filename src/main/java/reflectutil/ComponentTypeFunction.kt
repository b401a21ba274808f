/*
 * Returns a class's array element type, or null for a class that is not an array.
 */
package reflectutil

internal object ComponentTypeFunction : Function1<Class<*>, Class<*>?> {

    override fun invoke(p1: Class<*>): Class<*>? = p1.componentType
}
