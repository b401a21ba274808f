package state

/**
 * Something with a created/started/stopped state that callbacks are told about.
 */
interface StateOwner
