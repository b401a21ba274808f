/*
 * Passes navigation commands to the attached host; with no host set, commands are dropped.
 */
package navigation

/**
 * Navigation of the payment sheet: commands go to the host, a list of commands one by one.
 */
class Router {
    var host: RouterHost? = null

    fun navigate(command: Any?) {
        if (command is List<*>) {
            // Nested lists are flattened recursively, and their order is kept.
            command.forEach { navigate(it) }
        } else {
            host?.apply(command)
        }
    }

    fun next() {
        navigate(NextScreen)
    }
}
