/*
 * Immutable wrapper around one millisecond count, read from its public field.
 */
package app.payment;

/**
 * The wait between two status polls, in milliseconds.
 */
public final class PollingInterval {
    public final long millis;

    public PollingInterval(long millis) {
        this.millis = millis;
    }
}
