package ui.cardinput

import components.HeaderState

/** The payment screen's header: the root one, with the logo and the avatar. */
object PaymentHeaderState : HeaderState({}, true)
