/*
 * Callbacks for walking an HTML tree, with each node's depth.
 */
package visitors

import html.HtmlNode

/**
 * Visits the nodes of an HTML tree in document order: [enterNode] when a node is reached,
 * [exitNode] after its children.
 */
interface HtmlNodeVisitor {
    fun enterNode(node: HtmlNode, depth: Int)

    fun exitNode(node: HtmlNode, depth: Int)
}
