package state

/**
 * Something with a lifecycle that callbacks follow.
 */
interface StateOwner
