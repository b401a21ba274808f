// Stands in for kotlin-reflect's NameResolverUtilKt.
package app.reflect.util

import app.reflect.names.NameModel
import app.reflect.proto.names.NameResolverModel

object NameResolverUtils {
    /**
     * Always an identifier; kotlin-reflect makes a name starting with < special.
     */
    @JvmStatic
    fun nameOf(nameResolver: NameResolverModel, index: Int): NameModel = NameModel.identifier(nameResolver.getString(index))
}
