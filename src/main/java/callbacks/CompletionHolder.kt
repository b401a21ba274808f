package callbacks

/**
 * Holds the action to run once an animation completes.
 */
class CompletionHolder(val onComplete: () -> Unit)
