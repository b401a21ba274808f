/*
 * Runs and drains a queue of Runnables passed in as an untyped object.
 */
package app.sync

/**
 * Work queued for the main thread.
 */
object PendingWork {
    /**
     * Runs the queued tasks in order and empties the queue. A null queue holds nothing.
     */
    @JvmStatic
    fun flush(queue: Any?) {
        val tasks = queue as MutableList<Runnable>? ?: return
        // Copying and clearing before running means a task queued by a running task waits for the
        // next flush instead of running now.
        val pending = ArrayList(tasks)
        tasks.clear()
        for (task in pending) {
            task.run()
        }
    }
}
