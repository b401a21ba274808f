/*
 * PooledProvider calls create only when its pool has nothing to hand out.
 */
package app.factory;

/**
 * Creates a new instance when a pool has none to hand out.
 */
public interface InstanceFactory {
    Object create();
}
