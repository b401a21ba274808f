// Stand-in for kotlin-reflect's Name: a simple identifier.
package names

class SimpleName private constructor(@JvmField val asString: String) {
    override fun equals(other: Any?) = other is SimpleName && other.asString == asString

    override fun hashCode() = asString.hashCode()

    override fun toString() = asString

    companion object {
        @JvmStatic
        fun identifier(name: String) = SimpleName(name)
    }
}
