/*
 * Returns the connection's input stream for kind 0 and its error stream for any other kind,
 * fetched only when invoked.
 */
package http

import javax.net.ssl.HttpsURLConnection
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class StreamSupplier(
    private val connection: HttpsURLConnection,
    private val streamKind: Int,
) : Lambda<Any?>(0),
    Function0<Any?> {
    override fun invoke(): Any? =
        when (streamKind) {
            0 -> connection.inputStream
            else -> connection.errorStream
        }
}
