/*
 * Has a single constant, DEFAULT, so every value is that same reason.
 */
package metrica

/** Why the sheet could not go on, as analytics reports it. */
enum class ErrorReason {
    DEFAULT,
}
