package common

/**
 * Holds the navigator while a screen host is attached, and the command batches that arrive
 * while none is.
 */
class NavigatorHolder {
    var navigator: Navigator? = null

    val pendingCommands: MutableList<List<NavigationCommand>> = mutableListOf()
}
