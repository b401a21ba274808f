/*
 * Runs the end-of-typing step for one card field, chosen by index. Index 0 is card number, 1 is
 * CVN, and any other index is the expiration date. The callback validates the field through its
 * controller and shows or clears the error on the matching input view. When validation passes, it
 * sends the field's value to the controller's onFinishTyping.
 */
package ui.cardinput

import com.yandex.pay.core.ui.views.CardNumberInput
import com.yandex.pay.core.ui.views.CvnInput
import com.yandex.pay.core.ui.views.ExpirationDateInput

public class FinishEditingCallback(second: Any?, index: Int) : () -> Unit {

    public val second = second
    public val index = index

    override fun invoke() {
        when (index) {
            0 -> {
                val receiver = second as CardNumberController
                val error = receiver.validate()
                // A validation error is shown with showError and skips the callback. On success
                // clearError runs, then onFinishTyping.
                if (error != null) {
                    (receiver.inputView() as CardNumberInput).showError(error)
                } else {
                    (receiver.inputView() as CardNumberInput).clearError()
                    // The double-bang throws NullPointerException if onFinishTyping was never set
                    // and validation passes.
                    val onFinishTyping = receiver.onFinishTyping!!
                    onFinishTyping.invoke(receiver.inputView().textFieldValue)
                }
            }
            1 -> {
                val receiver = second as CvnController
                val error = receiver.validate()
                if (error != null) {
                    (receiver.inputView() as CvnInput).showError(error)
                } else {
                    (receiver.inputView() as CvnInput).clearError()
                    val onFinishTyping = receiver.onFinishTyping!!
                    onFinishTyping.invoke(receiver.inputView().textFieldValue)
                }
            }
            else -> {
                val receiver = second as ExpirationDateController
                val error = receiver.validate()
                if (error != null) {
                    (receiver.inputView() as ExpirationDateInput).showError(error)
                } else {
                    (receiver.inputView() as ExpirationDateInput).clearError()
                    val onFinishTyping = receiver.onFinishTyping!!
                    // Month and year are parsed as decimal ints; a non-numeric string would throw
                    // NumberFormatException here.
                    onFinishTyping.invoke(
                        ExpirationDate(Integer.parseInt(receiver.month()), Integer.parseInt(receiver.year()))
                    )
                }
            }
        }
    }
}
