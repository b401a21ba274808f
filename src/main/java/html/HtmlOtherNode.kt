/*
 * A childless node such as a comment is written whole by jsoup's outerHtml; one with children
 * writes nothing itself, leaving only its children's output.
 */
package html

import org.jsoup.nodes.Node

/**
 * A node that is neither an element nor text (document, comment, doctype): written as jsoup
 * writes it, with nothing after its children.
 */
class HtmlOtherNode(node: Node) : HtmlNode(node) {
    override fun writeOuterHtmlHead(accum: Appendable, depth: Int, settings: HtmlOutputSettings) {
        if (node.childNodeSize() == 0) {
            accum.append(node.outerHtml())
        }
    }

    override fun writeOuterHtmlTail(accum: Appendable, depth: Int, settings: HtmlOutputSettings) {
    }
}
