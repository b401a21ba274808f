package app.bridge

/**
 * A [ViewStateCallbacks] that can be registered with a state owner.
 */
interface StateCallbacks : ViewStateCallbacks
