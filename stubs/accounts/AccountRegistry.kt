// Stands in for the accounts the login SDK's account app has signed in: each sign-in gives the account a new token, by which the account service knows it.
package accounts

import auth.AuthData
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

object AccountRegistry {
    /** A signed-in account: its name and whether it has an avatar. */
    class Account(@JvmField val name: String, @JvmField val hasAvatar: Boolean)

    private val accounts = ConcurrentHashMap<String, Account>()

    /** Signs in an account of that name and returns its token. */
    @JvmStatic
    fun signIn(name: String, hasAvatar: Boolean): AuthData {
        val token = UUID.randomUUID().toString()
        accounts[token] = Account(name, hasAvatar)
        return AuthData(token)
    }

    /** The account the token was given to, or null for a token no sign-in gave. */
    @JvmStatic
    fun find(token: String?): Account? = token?.let { accounts[it] }
}
