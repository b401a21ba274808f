/*
 * Writes an element around its children: head emits the tag name and jsoup's attribute HTML, and
 * tail writes the end tag unless the element is void.
 */
package html

import org.jsoup.internal.StringUtil
import org.jsoup.nodes.Element
import org.jsoup.parser.Tag

/**
 * An element: its start tag with attributes, its children, its end tag.
 */
class HtmlElement(private val element: Element) : HtmlNode(element) {
    val tag: Tag
        get() = element.tag()

    private val isVoid: Boolean
        get() = element.childNodeSize() == 0 && tag.isSelfClosing

    override fun writeOuterHtmlHead(accum: Appendable, depth: Int, settings: HtmlOutputSettings) {
        accum.append('<').append(element.tagName()).append(element.attributes().html())
        // Under XML syntax a void element closes itself as <br />, while under HTML it stays <br>;
        // an empty p is not void, so it still gets </p>.
        accum.append(if (isVoid && settings.settings.syntax() == org.jsoup.nodes.Document.OutputSettings.Syntax.xml) " />" else ">")
    }

    override fun writeOuterHtmlTail(accum: Appendable, depth: Int, settings: HtmlOutputSettings) {
        if (!isVoid) {
            accum.append("</").append(element.tagName()).append('>')
        }
    }

    companion object {
        /** Appends the text of a text node, runs of whitespace made one space (kept inside pre). */
        @JvmStatic
        fun appendNormalisedText(accum: StringBuilder, textNode: HtmlTextNode) {
            val text = (textNode.node as org.jsoup.nodes.TextNode).wholeText
            val parent = textNode.node.parent()
            // Only the direct parent counts: under pre the text is kept as is, and elsewhere each
            // whitespace run becomes one space, dropped when the builder already ends in one.
            if (parent is org.jsoup.nodes.Element && parent.tag().preserveWhitespace()) {
                accum.append(text)
            } else {
                StringUtil.appendNormalisedWhitespace(accum, text, HtmlTextNode.endsWithWhitespace(accum))
            }
        }
    }
}
