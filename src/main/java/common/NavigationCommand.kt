package common

/**
 * A change of the screen stack that the router hands to its navigator.
 */
interface NavigationCommand
