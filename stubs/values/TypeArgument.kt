// Stands in for kotlin-reflect's KTypeProjection: a type argument with its variance (KVariance ordinal plus one), or the star.
package values

import reflection.ReflectedType

class TypeArgument(@JvmField val variance: Int, @JvmField val type: ReflectedType?) {
    override fun equals(other: Any?): Boolean = other is TypeArgument && other.variance == variance && other.type == type

    override fun hashCode(): Int = variance * 31 + (type?.hashCode() ?: 0)

    companion object {
        @JvmField
        val STAR = TypeArgument(0, null)
    }
}
