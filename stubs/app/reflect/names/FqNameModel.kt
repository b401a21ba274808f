// Stands in for kotlin-reflect's FqName: a dotted fully qualified name.
package app.reflect.names

class FqNameModel(private val value: String) {
    fun asString(): String = value

    fun child(name: NameModel): FqNameModel =
        FqNameModel(if (value.isEmpty()) name.asString() else value + "." + name.asString())

    fun shortName(): NameModel = NameModel.identifier(value.substringAfterLast('.'))

    override fun equals(other: Any?): Boolean = other is FqNameModel && other.value == value

    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = value
}
