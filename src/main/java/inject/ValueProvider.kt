/*
 * A single-method source whose result may be null.
 */
package inject

/**
 * Provides a value on request.
 */
interface ValueProvider {
    fun provide(): Any?
}
