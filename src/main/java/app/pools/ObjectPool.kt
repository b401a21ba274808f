/*
 * Allocates capacity empty slots at construction; a negative capacity makes arrayOfNulls throw.
 */
package app.pools

/**
 * Pool of reusable objects holding at most `capacity` released ones (kind 1).
 */
class ObjectPool(capacity: Int, private val kind: Int) {
    private val pool = arrayOfNulls<Any>(capacity)
}
