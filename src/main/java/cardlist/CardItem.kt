/*
 * Marker type for card-list rows; the loading row is one shared object.
 */
package cardlist

/**
 * A row of the card list: a loading placeholder, a card, or the add-card row.
 */
interface CardItem

object CardLoadingItem : CardItem

class AddCardItem(val title: String, val onClick: () -> Unit) : CardItem
