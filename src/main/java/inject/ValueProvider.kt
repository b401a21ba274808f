package inject

/**
 * Supplies one value on request.
 */
interface ValueProvider {
    fun provide(): Any?
}
