// Stand-in for kotlin-reflect's StandardNames.FqNames.
package builtins

object BuiltInNames {
    @JvmField
    val CLASS_TYPE = "kotlin/reflect/KClass"
}
