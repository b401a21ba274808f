/*
 * Escapes the whole text under the given settings, so & becomes &amp; and < becomes &lt;.
 */
package html

import org.jsoup.nodes.Entities
import org.jsoup.nodes.TextNode

/**
 * A run of text, written escaped.
 */
class HtmlTextNode(textNode: TextNode) : HtmlNode(textNode) {
    override fun writeOuterHtmlHead(accum: Appendable, depth: Int, settings: HtmlOutputSettings) {
        accum.append(Entities.escape((node as TextNode).wholeText, settings.settings))
    }

    override fun writeOuterHtmlTail(accum: Appendable, depth: Int, settings: HtmlOutputSettings) {
    }

    /**
     * An empty builder answers false, so text at the very start keeps its leading whitespace as
     * one space.
     */
    companion object {
        /** Whether the text built so far ends with a space. */
        @JvmStatic
        fun endsWithWhitespace(accum: StringBuilder): Boolean = accum.isNotEmpty() && accum[accum.length - 1] == ' '
    }
}
