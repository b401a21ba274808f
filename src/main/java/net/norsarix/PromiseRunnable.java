/*
 * A task body run with no argument and no result.
 */
package net.norsarix;

public interface PromiseRunnable {
    void run();
}
