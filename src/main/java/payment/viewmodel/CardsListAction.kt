package payment.viewmodel

/**
 * An action of the cards list.
 */
open class CardsListAction
