// Stands in for kotlin-reflect's StandardNames.
package app.reflect.builtins

import app.reflect.names.FqNameModel

object BuiltInNames {
    @JvmField
    val reflectPackage = FqNameModel("kotlin.reflect")
}
