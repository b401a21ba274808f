/*
 * Runs card encryption as an asynchronous action: it encodes the card text as UTF-8, encrypts it
 * and resolves with the payload.
 */
package cardbinding

import net.norsarix.BaseTask
import net.norsarix.FetchException
import actions.Action

internal class EncryptTask(
    private val encryptor: RsaEncryptor,
    private val cardData: String
) : Action {

    override fun invoke(p1: BaseTask, resolve: Function1<Any?, Any?>, reject: Function1<Any?, Any?>) {
        try {
            val plainBytes = cardData.toByteArray(Charsets.UTF_8)
            resolve.invoke(encryptor.encrypt(plainBytes))
        } catch (ex: Throwable) {
            // If the exception has no message, its class name is used instead.
            val msg = ex.message ?: ex.javaClass.name
            reject.invoke(FetchException(msg, ex))
        }
    }
}
