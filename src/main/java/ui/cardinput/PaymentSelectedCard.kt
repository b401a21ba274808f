package ui.cardinput

/** The payment screen's card row: waiting for a card, the add-card action, or the selected card. */
typealias PaymentSelectedCardNone = cardlist.CardLoadingItem

typealias PaymentSelectedCardAction = cardlist.AddCardItem

typealias PaymentSelectedCardCard = components.CardItemModel
