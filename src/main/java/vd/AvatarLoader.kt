/*
 * Holds what avatar loading needs; the companion delivers a user without an avatar.
 */
package vd

import android.content.Context
import ui.cardinput.PaymentStateReady
import wc.UserProfile
import xc.AvatarCallback

/**
 * Loads the user profile's avatar and hands the user to an [AvatarCallback].
 */
class AvatarLoader(val context: Context, val storage: ProfileStorage, val imageLoader: ImageLoader) {
    companion object {
        /** Delivers the user without an image, then clears the loading flag. */
        @JvmStatic
        fun applyWithoutAvatar(loader: AvatarLoader, profile: UserProfile, callback: AvatarCallback) {
            // The user goes out enabled, with no image and the placeholder flag set, before the
            // loading flag is cleared.
            callback.onResult.invoke(PaymentStateReady(profile.withAvatar(null, true), true))
            callback.state.loading = false
        }
    }
}
