package ui.cardinput

import wc.UserProfile

/** The user is loaded; [isEnabled] tells whether the sheet takes input. */
data class PaymentStateReady(val user: UserProfile.Details, val isEnabled: Boolean) : PaymentState
