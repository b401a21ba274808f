package cardbinding

import net.norsarix.BaseTask
import net.norsarix.FetchException
import callbacks.TriFunction

internal class EncryptTask(
    private val encoder: RsaEncryptor,
    private val pubKeyStr: String
) : TriFunction<BaseTask, Function1<Any?, Any?>, Function1<Any?, Any?>, Unit> {

    override fun apply(p1: BaseTask, p2: Function1<Any?, Any?>, p3: Function1<Any?, Any?>) {
        try {
            val plainBytes = pubKeyStr.toByteArray(Charsets.UTF_8)
            p2.invoke(encoder.encrypt(plainBytes))
        } catch (ex: Throwable) {
            val msg = ex.message ?: ex.javaClass.name
            p3.invoke(FetchException(msg, ex))
        }
    }
}
