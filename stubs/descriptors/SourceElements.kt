// Stand-in for kotlin-reflect's SourceElement.NO_SOURCE.
package descriptors

object SourceElements {
    @JvmField
    val NONE = Any()
}
