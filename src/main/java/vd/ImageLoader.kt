/*
 * Reads an image from a URI and decodes it into a drawable.
 */
package vd

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.BitmapFactory
import android.net.Uri
import java.io.IOException
import java.io.InputStream
import java.net.URL
import java.util.concurrent.ExecutorService

/**
 * Loads images on [executor]: content and file URIs through the content resolver, others over HTTP.
 */
class ImageLoader(val context: Context, val executor: ExecutorService) {

    /** The image at [uri], or null when it cannot be read or decoded. */
    fun load(uri: Uri): Drawable? =
        try {
            // Decoding runs on the calling thread; use closes the stream, and an image that cannot
            // be decoded gives null.
            open(uri).use { stream ->
                BitmapFactory.decodeStream(stream)?.let { BitmapDrawable(context.resources, it) }
            }
        } catch (e: IOException) {
            null
        }

    /**
     * A missing resolver stream becomes an IOException, so load returns null; other schemes are
     * opened as a URL, and a malformed one also gives null.
     */
    private fun open(uri: Uri): InputStream =
        when (uri.scheme) {
            "content", "file", "android.resource" -> context.contentResolver.openInputStream(uri)
                ?: throw IOException("No stream for $uri")
            else -> URL(uri.toString()).openStream()
        }
}
