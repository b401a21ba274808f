package components

import app.model.SelectableItem
import app.payment.CardInfo
import cardlist.CardItem

/**
 * A card row of the card list: the card, whether it is the selected one, and what a click on it
 * does.
 */
class CardItemModel(
    val card: CardInfo,
    val selected: Boolean,
    val onClick: (SelectableItem) -> Unit,
) : CardItem
