package app.dispatch;

import app.callbacks.PoolCallback;
import app.factory.InstanceFactory;
import app.pools.LockedPool;

/**
 * Hands out pooled instances, creating one through the factory when the pool is empty, and resets
 * each released instance before it goes back.
 */
public final class PooledProvider {
    private final LockedPool pool;
    private final InstanceFactory factory;
    private final PoolCallback resetter;
    public final int type;

    public PooledProvider(LockedPool pool, InstanceFactory factory, PoolCallback resetter, int type) {
        this.pool = pool;
        this.factory = factory;
        this.resetter = resetter;
        this.type = type;
    }

    public Object acquire() {
        Object value = pool.acquire();
        return value != null ? value : factory.create();
    }

    public boolean release(Object value) {
        resetter.reset(value);
        return pool.release(value);
    }
}
