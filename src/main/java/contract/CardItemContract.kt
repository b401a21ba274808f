/*
 * image is a nullable Int; CardListItem holds these values and copies them onto a row.
 */
package contract

/**
 * A card row: everything but onClick is applied by updateView.
 */
interface CardItemContract {
    var title: String
    var subtitle: String
    var image: Int?
    var accessoryType: CardAccessoryType
    var onClick: () -> Unit
    var loading: Boolean

    fun updateView()
}
