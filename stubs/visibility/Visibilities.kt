// Stands in for kotlin-reflect's Visibilities and JavaVisibilities: the visibilities of Kotlin and
// Java declarations.
package visibility

object Visibilities {
    @JvmField
    val PUBLIC = Visibility("public", true)

    @JvmField
    val PROTECTED = Visibility("protected", true)

    @JvmField
    val PRIVATE = Visibility("private", false)

    @JvmField
    val PACKAGE = Visibility("package", false)

    @JvmField
    val PROTECTED_STATIC = Visibility("protected_static", true)

    @JvmField
    val PROTECTED_AND_PACKAGE = Visibility("protected_and_package", true)
}
