/*
 * A user's name and avatar addresses, and the form they take once shown.
 */
package wc

import android.graphics.drawable.Drawable
import android.net.Uri

/**
 * The signed-in user's name and the addresses of the avatar in two resolutions.
 */
data class UserProfile(
    val name: String,
    val avatarUri: Uri?,
    val hidpiAvatarUri: Uri?,
) {
    /** The user as shown: the name and the avatar image, if any. */
    data class Details(val name: String, val image: Drawable?, val placeholder: Boolean)

    /**
     * Keeps the name and drops both addresses; the image and the placeholder flag come from the
     * caller.
     */
    fun withAvatar(image: Drawable?, placeholder: Boolean): Details = Details(name, image, placeholder)
}
