package cardbinding

import net.norsarix.BaseTask
import net.norsarix.FetchException
import actions.Action

internal class EncryptTask(
    private val encoder: RsaEncryptor,
    private val pubKeyStr: String
) : Action {

    override fun invoke(p1: BaseTask, p2: Function1<Any?, Any?>, p3: Function1<Any?, Any?>) {
        try {
            val plainBytes = pubKeyStr.toByteArray(Charsets.UTF_8)
            p2.invoke(encoder.encrypt(plainBytes))
        } catch (ex: Throwable) {
            val msg = ex.message ?: ex.javaClass.name
            p3.invoke(FetchException(msg, ex))
        }
    }
}
