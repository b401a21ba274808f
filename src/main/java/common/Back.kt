package common

/** Goes back one screen. */
object Back : NavigationCommand
