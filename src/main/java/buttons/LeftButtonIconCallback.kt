/*
 * Passes a loaded left-button icon on to a DrawableCallback.
 */
package buttons

import android.graphics.drawable.Drawable
import app.navigation.ActivityNavHelper
import callbacks.DrawableCallback
import images.ImageLoadingListener

/**
 * Listener of a left-button icon load (kind 0): the loaded drawable goes to the callback, a failure
 * is rethrown.
 */
class LeftButtonIconCallback(
    private val kind: Int,
    private val owner: ActivityNavHelper,
    private val callback: DrawableCallback,
) : ImageLoadingListener {
    override fun onComplete(drawable: Drawable) {
        callback.onDrawable(drawable)
    }

    override fun onError(error: Throwable) {
        // Wrapping in RuntimeException lets any cause, checked or not, surface as one unchecked
        // error on the thread that calls onError.
        throw RuntimeException(error)
    }
}
