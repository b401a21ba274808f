package common

/** Opens [screen] on top of the current one. */
class Forward(val screen: Screen) : NavigationCommand
