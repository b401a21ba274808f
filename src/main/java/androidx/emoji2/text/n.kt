package androidx.emoji2.text

import android.net.Uri
import android.os.Handler
import android.os.Looper
import vd.ImageLoader

/**
 * A posted task whose work is selected by [kind].
 */
class n(val first: Any?, val second: Any?, val third: Any?, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            12 -> {
                // Loads the image at the URI and hands it, or null, to the callback on the main thread.
                val drawable = (second as ImageLoader).load(first as Uri)
                @Suppress("UNCHECKED_CAST")
                val onLoaded = third as (Any?) -> Any?
                Handler(Looper.getMainLooper()).post { onLoaded.invoke(drawable) }
            }
        }
    }
}
