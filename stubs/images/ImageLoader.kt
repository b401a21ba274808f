// Stand-in for react-native-navigation's ImageLoader: loads an icon from an http(s), file or
// content URI, or from a drawable resource named by the URI.
package images

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.core.content.ContextCompat
import java.io.InputStream
import java.net.URL

object ImageLoader {
    @JvmStatic
    fun loadIcon(context: Context, uri: String, listener: ImageLoadingListener) {
        val drawable: Drawable = try {
            val parsed = Uri.parse(uri)
            when (parsed.scheme) {
                "http", "https" -> URL(uri).openStream().use { decode(context, it) }
                "file", "content" -> context.contentResolver.openInputStream(parsed)!!.use { decode(context, it) }
                else -> {
                    val id = context.resources.getIdentifier(uri, "drawable", context.packageName)
                    ContextCompat.getDrawable(context, id) ?: throw IllegalArgumentException("No drawable $uri")
                }
            }
        } catch (e: Exception) {
            listener.onError(e)
            return
        }
        listener.onComplete(drawable)
    }

    private fun decode(context: Context, stream: InputStream): Drawable =
        BitmapDrawable(context.resources, stream).also {
            if (it.bitmap == null) throw IllegalArgumentException("Not an image")
        }
}
