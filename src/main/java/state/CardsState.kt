package state

/**
 * The user's cards, the selected one by index, and whether they are still loading.
 */
data class CardsState(
    val isLoading: Boolean,
    val cards: List<Any?>? = null,
    val selectedIndex: Int = -1,
)
