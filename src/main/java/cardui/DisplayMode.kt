/*
 * The two places a card is shown; CardDisplay.formatNumber treats only PAY_BUTTON specially.
 */
package cardui

enum class DisplayMode {
    CARD_LIST_ITEM,
    PAY_BUTTON,
}
