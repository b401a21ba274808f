/*
 * toString returns message, so string templates and logs show just that text.
 */
package sheet

/** What went wrong, as the message shown and reported. */
class ErrorDetails(val message: String) {
    override fun toString() = message
}
