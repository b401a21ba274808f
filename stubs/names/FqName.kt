// Stand-in for kotlin-reflect's FqName: a dotted qualified name.
package names

class FqName(@JvmField val asString: String) {
    fun asString(): String = asString

    /**
     * The parent of the root (empty) name is the root again here, where kotlin-reflect's
     * FqName.parent throws.
     */
    fun parent(): FqName = FqName(asString.substringBeforeLast('.', ""))

    override fun equals(other: Any?) = other is FqName && other.asString == asString

    override fun hashCode() = asString.hashCode()

    override fun toString() = asString
}
