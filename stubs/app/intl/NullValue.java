// Stands in for Hermes Intl's JSObjects null marker.
package app.intl;

/**
 * Marks an option that is present but set to null.
 */
public final class NullValue {
}
