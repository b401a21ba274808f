package cardbinding

/**
 * Card data encrypted for the bind request: the Base64 ciphertext and the name of the algorithm.
 */
data class EncryptedPayload(val ciphertext: String, val algorithmName: String)
