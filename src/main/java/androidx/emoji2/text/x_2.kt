package androidx.emoji2.text

import android.util.SparseArray

/**
 * Node of the emoji trie keyed by code points; the node at the end of a sequence holds its emoji.
 */
class x_2(defaultChildrenSize: Int) {
    private val children = SparseArray<x_2>(defaultChildrenSize)

    @JvmField
    var data: r? = null

    fun get(codepoint: Int): x_2? = children.get(codepoint)

    /**
     * Adds the code points `start`..`end` of `emoji` below this node.
     */
    fun a(emoji: r, start: Int, end: Int) {
        var node = get(emoji.codepointAt(start))
        if (node == null) {
            node = x_2(1)
            children.put(emoji.codepointAt(start), node)
        }
        if (end > start) {
            node.a(emoji, start + 1, end)
        } else {
            node.data = emoji
        }
    }
}
