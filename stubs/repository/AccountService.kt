// Stands in for the account backend's profile call: the name and avatar addresses of the account a token belongs to, read from the accounts the login stand-in signed in.
package repository

import accounts.AccountRegistry
import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import wc.UserProfile
import wd.AuthException

class AccountService(private val context: Context) {
    /** The profile of the token's account; its avatar is the placeholder image the app ships. */
    @Throws(AuthException::class)
    fun profile(token: String?): UserProfile {
        val account = AccountRegistry.find(token) ?: throw AuthException("Unknown token")
        val avatar = if (account.hasAvatar) {
            Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.packageName + "/drawable/avatar_placeholder")
        } else {
            null
        }
        return UserProfile(account.name, avatar, avatar)
    }
}
