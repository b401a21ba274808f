package app.pools;

import androidx.core.util.Pools;

/**
 * A pool of at most maxSize instances whose acquire and release are synchronized.
 */
public class LockedPool extends Pools.SynchronizedPool<Object> {
    public LockedPool(int maxSize) {
        super(maxSize);
    }
}
