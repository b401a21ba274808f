package common

/** Clears the stack and opens [screen] as its only entry. */
class NewRoot(val screen: Screen) : NavigationCommand
