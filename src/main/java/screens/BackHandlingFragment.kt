/*
 * Screens implement allowsBack to report, on each call, whether they take back.
 */
package screens

/**
 * A sheet screen that can take the back press itself.
 */
interface BackHandlingFragment {
    fun allowsBack(): Boolean
}
