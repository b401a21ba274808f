/*
 * Two promise steps for binding a card, chosen by the kind passed in: one sends the encrypted card
 * to the binding client, and the other asks the verify client to verify the resulting binding.
 * Both steps read shared state from the owning operation and check its cancellation flag first.
 */
package cardbinding

import analytics.Analytics
import androidx.lifecycle.OneArgLambda
import net.norsarix.PromiseUtils
import mapping.ResultMapper
import app.payment.BindingHolderCard
import app.payment.ErrorWithCode
import app.payment.PurchaseRequest

// Kind 0 starts the binding from the encrypted card data; any other kind verifies the created binding.
internal class BindingStep(private val owner: CardBindingOperation, private val kind: Int) :
    Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val encrypted = p1 as EncryptedPayload
            val token = owner.request.token
            // Cancellation is checked before any network call, so a cancelled operation yields a
            // failed promise with error code 5 instead of sending a request.
            if (owner.isCancelled) {
                PromiseUtils.failed(ErrorWithCode("Card binding operation cancelled", 5))
            } else {
                val requestInfo = BindCardRequest(
                    token,
                    owner.cardHolder,
                    encrypted.algorithmName,
                    encrypted.ciphertext,
                    owner.extra
                )
                val event = Analytics.event("bind_new_card_binding_started")
                val result = owner.bindHolder.client
                    .execute(requestInfo, ResultMapper(BindingHolderCard.parser, 1))
                // The started event is tied to the returned promise so that its outcome is
                // tracked, and the same promise is returned unchanged.
                event.trackResult(result)
                result
            }
        }
        else -> {
            val binding = p1 as BindingHolderCard
            if (owner.isCancelled) {
                PromiseUtils.failed(ErrorWithCode("Card binding operation cancelled", 5))
            } else {
                Analytics.event("bind_new_card_binding_complete").report()
                val purchaseRequest = PurchaseRequest(binding.bindingId, 2)
                val event = Analytics.event("bind_new_card_verify_start")
                val verifyResult = owner.verifyHolder.client
                    .execute(purchaseRequest, OneArgLambda.decodePurchaseToken)
                event.trackResult(verifyResult)
                verifyResult
            }
        }
    }
}
