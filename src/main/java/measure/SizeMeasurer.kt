package measure

/**
 * Tells how many bytes a cached value takes.
 */
interface SizeMeasurer {
    fun sizeOf(image: Any?): Int
}
