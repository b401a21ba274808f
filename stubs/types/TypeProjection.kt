// Stands in for kotlin-reflect's TypeProjection: a type argument with its variance, or a star (typed by its bound).
package types

class TypeProjection(private val kind: Variance?, @JvmField val type: KotlinType) {
    fun isStarProjection(): Boolean = kind == null

    fun projectionKind(): Variance = kind ?: Variance.OUT_VARIANCE
}
