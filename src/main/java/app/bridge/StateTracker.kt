package app.bridge

/**
 * The object a state-callback handler is bound to.
 */
class StateTracker
