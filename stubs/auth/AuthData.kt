// Stands in for the login SDK's token of a signed-in account.
package auth

class AuthData(@JvmField val token: String)
