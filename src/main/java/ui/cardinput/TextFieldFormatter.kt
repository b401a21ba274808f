package ui.cardinput

import app.cards.CardConfigResolver

public class TextFieldFormatter(controller: CardNumberController) : (String) -> String? {

    private val input = controller

    override fun invoke(text1: String): String? {
        // Null means no change: the input already equals the last output.
        if (text1 == input.lastFormatted) return null
        val layout = input.layoutType
        // The collapsed layout always keeps the last formatted text.
        if (layout == CardNumberLayout.COLLAPSED) return input.lastFormatted

        val text = StringBuilder()
        var index = 0
        val textLength = text1.length
        // Only digits are kept: "4111 11" becomes "411111".
        while (index < textLength) {
            val c = text1[index]
            if (Character.isDigit(c)) text.append(c)
            index++
        }
        val digits = text.toString()
        val config = CardConfigResolver.resolve(digits)
        // The config is applied again only when the resolved brand differs from the previous one.
        if (input.previousConfig?.brand != config.brand) {
            input.applyConfig(config)
        }
        val formatted = input.helper.formatCardNumber(digits)
        if (formatted != null) {
            input.lastFormatted = formatted
            return formatted
        } else {
            // When formatting fails, the previous output is returned unchanged.
            return input.lastFormatted
        }
    }
}
