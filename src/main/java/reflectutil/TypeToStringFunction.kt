/*
 * Wraps typeToString as a function object over reflection types.
 */
package reflectutil

import java.lang.reflect.Type

internal object TypeToStringFunction : Function1<Type, String> {

    override fun invoke(p1: Type): String = typeToString(p1)
}
