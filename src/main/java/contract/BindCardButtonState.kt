/*
 * Looks of the bind-card button; ButtonViewEvent has a subclass of the same name for each.
 */
package contract

enum class BindCardButtonState {
    NORMAL,
    PROGRESS,
    DONE,
    ERROR,
}
