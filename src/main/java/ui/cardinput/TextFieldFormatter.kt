package ui.cardinput

import app.cards.CardConfigResolver
import app.payment.SpacingConfig

public class TextFieldFormatter(controller: CardNumberController) : (String) -> String? {

    private val input = controller

    override fun invoke(text1: String): String? {
        // Null means no change: the input already equals the last output.
        if (text1 == input.lastFormatted) return null
        val cardType = input.layoutType
        // Layout ordinal 1 always keeps the last formatted text.
        if (cardType.ordinal == 1) return input.lastFormatted

        val text = StringBuilder()
        var index = 0
        val textLength = text1.length
        // Only digits are kept: "4111 11" becomes "411111".
        while (index < textLength) {
            val c = text1[index]
            if (Character.isDigit(c)) text.append(c)
            index++
        }
        val cards = text.toString()
        @Suppress("UNUSED_VARIABLE") val positions = SpacingConfig.CARD_GAP_POSITIONS
        val config = CardConfigResolver.resolve(cards)
        // The config is applied again only when the resolved brand differs from the previous one.
        if (input.previousConfig?.brand != config.brand) {
            input.applyConfig(config)
        }
        val formatted = input.helper.formatCardNumber(cards)
        if (formatted != null) {
            input.lastFormatted = formatted
            return formatted
        } else {
            // When formatting fails, the previous output is returned unchanged.
            return input.lastFormatted
        }
    }
}
