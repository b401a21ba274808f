/*
 * Implementations report how many bytes one cached value occupies.
 */
package measure

/**
 * Size in bytes of a cached value.
 */
interface SizeMeasurer {
    fun sizeOf(image: Any?): Int
}
