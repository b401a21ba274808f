/*
 * Pairs each algorithm with the Java Cipher transformation string used to encrypt with it.
 */
package cardbinding

/**
 * RSA-OAEP with the digest named; label is the name the backend knows it by.
 */
internal enum class RsaAlgorithm(val transformation: String) {
    RSA_SHA256("RSA/ECB/OAEPWithSHA-256AndMGF1Padding"),
    RSA_SHA512("RSA/ECB/OAEPWithSHA-512AndMGF1Padding");

    /**
     * label is the constant's name, so renaming a constant changes the label.
     */
    val label: String get() = name
}
