// Stand-in for react-native-navigation's ImageLoader.ImageLoadingListener.
package images

import android.graphics.drawable.Drawable

interface ImageLoadingListener {
    fun onComplete(drawable: Drawable)

    fun onError(error: Throwable)
}
