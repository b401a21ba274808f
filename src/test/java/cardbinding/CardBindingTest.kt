package cardbinding

import android.content.res.Resources
import android.util.Base64
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.security.KeyPairGenerator
import java.util.concurrent.TimeUnit
import javax.crypto.Cipher
import net.norsarix.ErrorResult
import net.norsarix.FetchException
import net.norsarix.ListenableTask
import net.norsarix.PromiseUtils
import net.norsarix.ValueResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CardBindingTest {
    private val keys = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()

    private fun rawKey(bytes: ByteArray): Resources {
        val app = RuntimeEnvironment.getApplication().resources
        @Suppress("DEPRECATION")
        return object : Resources(app.assets, app.displayMetrics, app.configuration) {
            override fun openRawResource(id: Int): InputStream = ByteArrayInputStream(bytes)
        }
    }

    private fun decrypt(payload: EncryptedPayload): String {
        val cipher = Cipher.getInstance(RsaAlgorithm.valueOf(payload.algorithmName).transformation)
        cipher.init(Cipher.DECRYPT_MODE, keys.private)
        return String(cipher.doFinal(Base64.decode(payload.ciphertext, Base64.NO_WRAP)))
    }

    @Test
    fun cardDataIsEncryptedWithSha512UpTo126BytesAndSha256Above() {
        val encryptor = RsaEncryptor(rawKey(keys.public.encoded), 1)
        val short = "x".repeat(126)
        val long = "y".repeat(127)
        val first = encryptor.encrypt(short.toByteArray())
        val second = encryptor.encrypt(long.toByteArray())
        assertEquals("RSA_SHA512", first.algorithmName)
        assertEquals("RSA_SHA256", second.algorithmName)
        assertEquals(short, decrypt(first))
        assertEquals(long, decrypt(second))
    }

    @Test
    fun encryptTaskResolvesWithThePayloadOrRejectsOnABadKey() {
        val good = ListenableTask(PromiseUtils.defaultExecutor, EncryptTask(RsaEncryptor(rawKey(keys.public.encoded), 1), "{\"pan\":\"4111\"}"))
        val payload = (good.future.get(5, TimeUnit.SECONDS) as ValueResult).value as EncryptedPayload
        assertEquals("{\"pan\":\"4111\"}", decrypt(payload))
        val bad = ListenableTask(PromiseUtils.defaultExecutor, EncryptTask(RsaEncryptor(rawKey(byteArrayOf(1, 2, 3)), 1), "{}"))
        assertTrue((bad.future.get(5, TimeUnit.SECONDS) as ErrorResult).error is FetchException)
    }
}
