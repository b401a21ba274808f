/*
 * Set the properties first, then call updateView once to show them together.
 */
package contract

import android.graphics.drawable.Drawable

/**
 * An avatar: image, name and disabled are applied by updateView.
 */
interface AvatarContract {
    var image: Drawable?
    var name: String
    var disabled: Boolean

    fun updateView()
}
