package wd

/**
 * The backend refused the user's authorization.
 */
class AuthException(message: String) : Exception(message)
