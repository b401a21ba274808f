/*
 * Three sizes declared smallest first, so ordinal order is size order.
 */
package button

/**
 * Size of the pay button and of the views inside it.
 */
enum class ViewSize {
    SMALL,
    MEDIUM,
    LARGE,
}
