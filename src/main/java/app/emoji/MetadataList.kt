/*
 * Two parallel arrays share one index. id(i) and codepoints(i) describe the same entry, and valid
 * indexes run from 0 up to listLength() - 1.
 */
package app.emoji

/**
 * The emoji metadata of a font: for each entry, its id and the code points of its sequence.
 */
class MetadataList(private val ids: IntArray, private val codepoints: Array<IntArray>) {
    fun listLength(): Int = ids.size

    fun id(index: Int): Int = ids[index]

    fun codepoints(index: Int): IntArray = codepoints[index]
}
