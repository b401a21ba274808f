// Stands in for kotlin-reflect's ClassId: a package and a top-level class name in it.
package app.reflect.names

class ClassIdModel(val packageFqName: FqNameModel, val shortClassName: NameModel) {
    fun asSingleFqName(): FqNameModel = packageFqName.child(shortClassName)

    override fun equals(other: Any?): Boolean =
        other is ClassIdModel && other.packageFqName == packageFqName && other.shortClassName == shortClassName

    override fun hashCode(): Int = 31 * packageFqName.hashCode() + shortClassName.hashCode()

    /**
     * Dotted, unlike kotlin-reflect's ClassId, which uses slashes.
     */
    override fun toString(): String = asSingleFqName().asString()
}
