/*
 * Reformats typed card-number text through the controller. The result is null when nothing
 * changed, the cached text when no new formatting applies, and otherwise the new formatted string,
 * which is also cached.
 */
package ui.cardinput

import app.cards.CardConfigResolver

public class TextFieldFormatter(private val controller: CardNumberController) : (String) -> String? {

    override fun invoke(typed: String): String? {
        if (typed == controller.lastFormatted) return null
        val layout = controller.layoutType
        // The collapsed layout always keeps the last formatted text.
        if (layout == CardNumberLayout.COLLAPSED) return controller.lastFormatted

        // Strips every non-digit, so "4111 11" becomes "411111" before brand resolution.
        val text = StringBuilder()
        var index = 0
        val textLength = typed.length
        while (index < textLength) {
            val c = typed[index]
            if (Character.isDigit(c)) text.append(c)
            index++
        }
        val digits = text.toString()
        val config = CardConfigResolver.resolve(digits)
        // The config is applied only when the brand changes, or when no previous config exists, so
        // ordinary typing does not reconfigure the field.
        if (controller.previousConfig?.brand != config.brand) {
            controller.applyConfig(config)
        }
        val formatted = controller.numberFormat.formatCardNumber(digits)
        // If formatting fails, the cached text is returned unchanged, so invalid input does not
        // replace it.
        if (formatted != null) {
            controller.lastFormatted = formatted
            return formatted
        } else {
            return controller.lastFormatted
        }
    }
}
