/*
 * encoder stays null until prepare runs; each call builds a new encoder for the charset set at
 * that moment.
 */
package html

import java.nio.charset.CharsetEncoder
import org.jsoup.nodes.Document

/**
 * How HTML is written: jsoup's output settings, with the encoder of their charset made ready by
 * [prepare] before writing starts.
 */
class HtmlOutputSettings(@JvmField val settings: Document.OutputSettings = Document.OutputSettings()) {
    var encoder: CharsetEncoder? = null
        private set

    fun prepare() {
        encoder = settings.charset().newEncoder()
    }
}
