package common

/** Shows [screen] in place of the current one. */
class Replace(val screen: Screen) : NavigationCommand
