// Stands in for datatransport's EventStoreConfig: the event store's lock timeout and event age limit.
package app.store;

public final class StoreDefaults {
    public final long lockTimeoutMs;
    public final long cleanUpAgeMs;

    public StoreDefaults(long lockTimeoutMs, long cleanUpAgeMs) {
        this.lockTimeoutMs = lockTimeoutMs;
        this.cleanUpAgeMs = cleanUpAgeMs;
    }
}
