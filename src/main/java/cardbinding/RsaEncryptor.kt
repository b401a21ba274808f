/*
 * Encrypts bytes with an RSA public key read from a raw resource and returns Base64 ciphertext
 * with the label of the chosen algorithm. The key is read and parsed again on every call.
 */
package cardbinding

import android.content.res.Resources
import android.util.Base64
import java.security.KeyFactory
import java.security.interfaces.RSAPublicKey
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

class RsaEncryptor(
    private val resources: Resources,
    private val keyId: Int
) {

    fun encrypt(plain: ByteArray): EncryptedPayload {
        val keyBytes = resources.openRawResource(keyId).use { it.readBytes() }
        val x509Key = X509EncodedKeySpec(keyBytes)
        val publicKey =
            KeyFactory.getInstance("RSA").generatePublic(x509Key)
                    as RSAPublicKey

        val keyLength = publicKey.modulus.bitLength()
        // The limit is the modulus length in bytes minus 130, so a 2048-bit key gives 256 - 130 =
        // 126 bytes.
        val maxLen = (keyLength / Byte.SIZE_BITS) - 128 - 2
        // Fall back to RSA_SHA256 when the input is too long for RSA_SHA512
        var algorithm = if (plain.size > maxLen) {
            RsaAlgorithm.RSA_SHA256
        } else {
            RsaAlgorithm.RSA_SHA512
        }
        val cipher = Cipher.getInstance(algorithm.transformation).apply {
            init(
                Cipher.ENCRYPT_MODE,
                publicKey
            )
        }
        // NO_WRAP keeps the Base64 text on a single line.
        val cipherText = Base64.encodeToString(
            cipher.doFinal(plain),
            Base64.NO_WRAP
        )
        return EncryptedPayload(cipherText, algorithm.label)
    }
}
