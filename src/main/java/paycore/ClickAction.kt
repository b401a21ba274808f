/*
 * When invoked, passes the card to the row model's onClick. The item must be a CardItemModel and
 * the card a CardInfo, or the casts throw.
 */
package paycore

import app.payment.CardInfo
import components.CardItemModel

/**
 * Kind 5 hands the row's card to the row's click callback.
 */
class ClickAction(
    private val kind: Int,
    private val item: Any?,
    private val card: Any?,
) : () -> Unit {

    override fun invoke() {
        (item as CardItemModel).onClick(card as CardInfo)
    }
}
