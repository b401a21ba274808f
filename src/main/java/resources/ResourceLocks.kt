/*
 * A stateless plain object kept as one shared monitor.
 */
package resources

/**
 * The lock that guards shared resource lookups.
 */
object ResourceLocks {
    @JvmField
    val LOCK = Any()
}
