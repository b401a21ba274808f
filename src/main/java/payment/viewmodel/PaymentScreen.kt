/*
 * The checkout screen's states: a wrapped sheet state, a selected card position, or one of four
 * singleton view states.
 */
package payment.viewmodel

import sheet.PaymentSheetState

/**
 * What the checkout screen shows.
 */
sealed class PaymentScreen

/** The sheet's pending state (loading or error); null for an empty sheet. */
data class ErrorScreen(val state: PaymentSheetState?) : PaymentScreen()

/** The card list with the card at position selected. */
data class CardsScreen(val position: Int) : PaymentScreen()

/**
 * Singleton states that carry no data, compared by identity.
 */
sealed class ViewState : PaymentScreen() {
    object Idle : ViewState()
    object Failed : ViewState()
    object Awaiting : ViewState()
    object Empty : ViewState()
}
