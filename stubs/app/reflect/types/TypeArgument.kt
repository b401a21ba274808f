// Stands in for kotlin-reflect's TypeProjectionImpl: a type argument with its variance, or a star.
package app.reflect.types

class TypeArgument(val type: TypeTerm, val projectionKind: TypeVariance, val isStarProjection: Boolean) {
    constructor(type: TypeTerm) : this(type, TypeVariance.INVARIANT, false)

    constructor(type: TypeTerm, projectionKind: TypeVariance) : this(type, projectionKind, false)

    override fun toString(): String = when {
        isStarProjection -> "*"
        projectionKind == TypeVariance.INVARIANT -> type.toString()
        else -> projectionKind.label + " " + type
    }
}
