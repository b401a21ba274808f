/*
 * A single no-argument callback for the press JS left unhandled.
 */
package handlers

/**
 * Runs the default back handling when JS does not take a hardware back press.
 */
interface BackPressHandler {
    fun handleBackPress()
}
