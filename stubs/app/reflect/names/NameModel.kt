// Stands in for kotlin-reflect's Name: a simple name of a declaration.
package app.reflect.names

class NameModel private constructor(private val value: String) {
    fun asString(): String = value

    override fun equals(other: Any?): Boolean = other is NameModel && other.value == value

    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = value

    companion object {
        @JvmStatic
        fun identifier(name: String): NameModel = NameModel(name)
    }
}
