/*
 * Registers like any ActivityResultContract but forwards both calls to the contract that provider
 * returns, and provider is asked only once.
 */
package contract

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

/**
 * A result contract that takes the contract it stands for from provider on first use, so the
 * provider's owner may be created after registration.
 */
class ResultContractAdapter(private val provider: () -> Any?) : ActivityResultContract<List<String>, Any?>() {
    /**
     * NONE skips locking, so first use must come from one thread; a provider result of another
     * type fails the cast at that first use.
     */
    private val contract by lazy(LazyThreadSafetyMode.NONE) {
        @Suppress("UNCHECKED_CAST")
        provider() as ActivityResultContract<List<String>, Any?>
    }

    override fun createIntent(context: Context, input: List<String>): Intent = contract.createIntent(context, input)

    override fun parseResult(resultCode: Int, intent: Intent?): Any? = contract.parseResult(resultCode, intent)
}
