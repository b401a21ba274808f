/*
 * Builds the closed range 1..size; a size of 0 gives an empty range.
 */
package ordinals

/**
 * The ordinals of an enum kept as numbers: 1 to its size.
 */
object OrdinalRange {
    @JvmStatic
    fun ofSize(size: Int): IntRange = 1..size
}
