package ui.cardinput

typealias LoadedUser = PaymentStateReady
