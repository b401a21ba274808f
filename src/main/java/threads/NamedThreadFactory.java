/*
 * Threads are never numbered, so every thread of one factory has the same name; as daemons, they
 * do not keep the JVM running.
 */
package threads;

import java.util.concurrent.ThreadFactory;

/**
 * Makes daemon threads that all carry the given name.
 */
public final class NamedThreadFactory implements ThreadFactory {
    public final String name;

    public NamedThreadFactory(String name) {
        this.name = name;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, name);
        thread.setDaemon(true);
        return thread;
    }
}
