/*
 * Persists the bound account's token in private shared preferences, so current reads back whatever
 * save last wrote, even after a restart.
 */
package app.sdk

import android.content.Context
import auth.AuthData

/**
 * The token of the account bound to the payment SDK, kept in the app's preferences.
 */
class TokenStorage(context: Context) {
    private val preferences = context.getSharedPreferences("payment_sdk_account", Context.MODE_PRIVATE)

    /** The bound account, or null when none was signed in. */
    fun current(): AuthData? = preferences.getString(KEY_TOKEN, null)?.let { AuthData(it) }

    fun save(account: AuthData) {
        // apply writes to disk in the background, but the in-memory preferences change at once, so
        // a current call right after already sees the new token.
        preferences.edit().putString(KEY_TOKEN, account.token).apply()
    }

    private companion object {
        const val KEY_TOKEN = "token"
    }
}
