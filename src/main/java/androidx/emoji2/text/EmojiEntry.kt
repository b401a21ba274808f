/*
 * Reads one emoji's id and code points from the metadata list that repo holds, looking it up again
 * by index on every call.
 */
package androidx.emoji2.text

import app.emoji.MetadataList
import app.pay.PaymentHub

/**
 * One emoji of a metadata index: the entry at `index` of the index's metadata list.
 */
class EmojiEntry(private val index: Int, private val repo: PaymentHub) {
    private val metadata: MetadataList
        get() = repo.first as MetadataList

    /**
     * The emoji's id, the code point it is drawn under.
     */
    fun id(): Int = metadata.id(index)

    /**
     * Number of code points in the emoji's sequence.
     */
    fun codepointCount(): Int = metadata.codepoints(index).size

    /**
     * position runs from 0 to codepointCount() - 1.
     */
    fun codepointAt(position: Int): Int = metadata.codepoints(index)[position]
}
