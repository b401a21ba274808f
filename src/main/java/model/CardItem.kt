package model

/** A card of the user's card list; its number field holds the card id. */
typealias CardItem = app.payment.CardInfo
