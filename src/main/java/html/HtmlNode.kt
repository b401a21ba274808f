/*
 * Wraps a jsoup node so visitors and writers see one of three subclasses; each wrapper is new but
 * holds the same jsoup node, so all state lives in jsoup.
 */
package html

import java.io.IOException
import org.jsoup.nodes.Element
import org.jsoup.nodes.Node
import org.jsoup.nodes.TextNode
import org.jsoup.select.NodeTraversor
import org.jsoup.select.NodeVisitor
import visitors.HtmlNodeVisitor

/**
 * A node of a parsed HTML document, as the app's visitors see it.
 */
abstract class HtmlNode(@JvmField val node: Node) {
    fun nodeName(): String = node.nodeName()

    fun nextSibling(): HtmlNode? = node.nextSibling()?.let { of(it) }

    /** Walks this node and its descendants in document order. */
    fun traverse(visitor: HtmlNodeVisitor) {
        // jsoup calls head before a node's children and tail after them, with depth counted from
        // this node: <p>a</p> gives head p 0, head text 1, tail text 1, tail p 0.
        NodeTraversor.traverse(object : NodeVisitor {
            override fun head(node: Node, depth: Int) = visitor.enterNode(of(node), depth)

            override fun tail(node: Node, depth: Int) = visitor.exitNode(of(node), depth)
        }, node)
    }

    @Throws(IOException::class)
    abstract fun writeOuterHtmlHead(accum: Appendable, depth: Int, settings: HtmlOutputSettings)

    @Throws(IOException::class)
    abstract fun writeOuterHtmlTail(accum: Appendable, depth: Int, settings: HtmlOutputSettings)

    companion object {
        @JvmStatic
        fun of(node: Node): HtmlNode = when (node) {
            is Element -> HtmlElement(node)
            is TextNode -> HtmlTextNode(node)
            else -> HtmlOtherNode(node)
        }
    }
}
