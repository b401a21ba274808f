/*
 * Instant in epoch milliseconds, either captured at construction or given explicitly.
 */
package app.payment;

public final class Timestamp {
    public final long millis;

    public Timestamp() {
        this.millis = System.currentTimeMillis();
    }

    public Timestamp(long millis) {
        this.millis = millis;
    }
}
