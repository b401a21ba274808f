package payment.viewmodel

/**
 * An action taken on the cards list.
 */
open class CardsListAction
