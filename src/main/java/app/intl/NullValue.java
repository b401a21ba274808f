package app.intl;

/**
 * Marks an option that is present but set to null.
 */
public final class NullValue {
}
