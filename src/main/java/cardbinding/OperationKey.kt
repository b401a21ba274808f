package cardbinding

/**
 * Names a card once its binding has completed: "card-x" followed by the card id.
 */
data class OperationKey(val key: String)
