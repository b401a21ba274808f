/*
 * Assign onClick and the shown values, then call updateView to redraw the button.
 */
package contract

/**
 * The bind-card button: title, state and disabled are applied by updateView.
 */
interface BindCardButtonContract {
    var onClick: () -> Unit
    var title: String
    var state: BindCardButtonState
    var disabled: Boolean

    fun updateView()
}
