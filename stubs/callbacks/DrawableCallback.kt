// Stand-in for react-native-navigation's Func1<Drawable> callback.
package callbacks

import android.graphics.drawable.Drawable

fun interface DrawableCallback {
    fun onDrawable(drawable: Drawable?)
}
