package common

/** Goes back to [screen], dropping the entries above it. */
class BackTo(val screen: Screen) : NavigationCommand
