/*
 * Lets a row's values be set before any row view exists, then copied onto one by applyTo; a fresh
 * item is blank and idle, with no accessory and a click that does nothing.
 */
package components

import contract.CardAccessoryType
import contract.CardItemContract

/**
 * The state of one row of the cards list, as the card binder fills it; the list's adapter copies it
 * into the row view it binds.
 */
class CardListItem : CardItemContract {
    override var title: String = ""
    override var subtitle: String = ""
    override var image: Int? = null
    override var accessoryType: CardAccessoryType = CardAccessoryType.None
    override var onClick: () -> Unit = {}
    override var loading: Boolean = false

    /** The state is only held here; applyTo shows it. */
    override fun updateView() {}

    fun applyTo(row: CardItemContract) {
        row.title = title
        row.subtitle = subtitle
        row.image = image
        row.accessoryType = accessoryType
        row.loading = loading
        row.onClick = onClick
        // Runs last so the row redraws once with every value in place.
        row.updateView()
    }
}
