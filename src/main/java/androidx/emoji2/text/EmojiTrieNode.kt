/*
 * Stores emoji in a prefix tree keyed by code points, with one child per code point.
 */
package androidx.emoji2.text

import android.util.SparseArray

/**
 * Node of the emoji trie keyed by code points; the node at the end of a sequence holds its emoji.
 */
class EmojiTrieNode(defaultChildrenSize: Int) {
    private val children = SparseArray<EmojiTrieNode>(defaultChildrenSize)

    @JvmField
    var data: EmojiEntry? = null

    fun get(codepoint: Int): EmojiTrieNode? = children.get(codepoint)

    /**
     * Adds the code points `start`..`end` of `emoji` below this node.
     */
    fun put(emoji: EmojiEntry, start: Int, end: Int) {
        var node = get(emoji.codepointAt(start))
        if (node == null) {
            node = EmojiTrieNode(1)
            children.put(emoji.codepointAt(start), node)
        }
        if (end > start) {
            node.put(emoji, start + 1, end)
        } else {
            node.data = emoji
        }
    }
}
