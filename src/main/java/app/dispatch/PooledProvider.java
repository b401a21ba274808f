/*
 * Wraps a synchronized pool. acquire hands out a pooled object or makes a new one. release resets
 * the object through PoolCallback and then offers it back to the pool.
 */
package app.dispatch;

import androidx.core.util.Pools;

import app.callbacks.PoolCallback;
import app.factory.InstanceFactory;

/**
 * Hands out pooled instances, creating one through the factory when the pool is empty, and resets
 * each released instance before it goes back.
 */
public final class PooledProvider {
    private final Pools.SynchronizedPool<Object> pool;
    private final InstanceFactory factory;
    private final PoolCallback resetter;
    public final int type;

    public PooledProvider(Pools.SynchronizedPool<Object> pool, InstanceFactory factory, PoolCallback resetter, int type) {
        this.pool = pool;
        this.factory = factory;
        this.resetter = resetter;
        this.type = type;
    }

    public Object acquire() {
        Object value = pool.acquire();
        // An empty pool returns null, which triggers creation, so acquire returns whatever the
        // factory gives when nothing is pooled.
        return value != null ? value : factory.create();
    }

    public boolean release(Object value) {
        // The reset always happens, even if the pool then refuses the object. Pools.release
        // returns false when the pool is full and throws if the object is already pooled.
        resetter.reset(value);
        return pool.release(value);
    }
}
