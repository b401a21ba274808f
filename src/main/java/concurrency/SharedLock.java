/*
 * Copy-on-write, so the set can be iterated while listeners are added or removed.
 */
package concurrency;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Holds the set shared by every promise: the listeners told of a failure nothing handled.
 */
public final class SharedLock {
    public final Set mutations = new CopyOnWriteArraySet();
}
