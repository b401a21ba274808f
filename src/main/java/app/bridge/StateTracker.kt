package app.bridge

/**
 * Follows the lifecycle of a state owner.
 */
class StateTracker
