/*
 * PooledProvider.release calls reset on every object just before trying to put it back into the
 * pool.
 */
package app.callbacks;

/**
 * Resets an object before it goes back to its pool. Type 4 leaves the object as it is.
 */
public final class PoolCallback {
    public final int type;

    public PoolCallback(int type) {
        this.type = type;
    }

    public void reset(Object value) {
    }
}
