/*
 * Declared as operator invoke, so callers write runner(delayMs, action).
 */
package postpone

/**
 * Runs an action after a delay in milliseconds.
 */
interface PostponeRunner {
    operator fun invoke(delayMs: Long, action: Runnable)
}
