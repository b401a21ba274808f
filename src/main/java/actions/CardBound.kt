package actions

/** A card was bound to the user: it joins the sheet's cards, selected. */
class CardBound(val card: Any?)
