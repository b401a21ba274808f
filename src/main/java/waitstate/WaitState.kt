/*
 * Volatile flag marking a wait as finished across threads.
 */
package waitstate

/**
 * Shared flag of a wait: set once it is over.
 */
class WaitState {
    @Volatile
    var finished = false
}
