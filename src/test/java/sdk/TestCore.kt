package sdk

import android.content.Context
import androidx.appcompat.widget.q4_2
import app.sdk.CoreComponent
import app.sdk.TokenStorage
import config.PayLocale
import metrica.MetricaReporter
import org.robolectric.RuntimeEnvironment
import paysdk.PaySdk

/** An SDK core for tests: the test application, an in-memory reporter and a session scope slot. */
open class TestCore(val scope: Any? = null) : CoreComponent {
    val events = mutableListOf<Any>()

    override fun uiComponents() = q4_2(0).apply { h = scope }

    override fun checkoutService(): checkout.CheckoutService = throw UnsupportedOperationException()

    override fun newCardBinding(): cardbinding.CardBindingOperation = throw UnsupportedOperationException()

    override fun cardEncryptor(): cardbinding.RsaEncryptor = throw UnsupportedOperationException()

    override fun getMetrica() = object : MetricaReporter {
        override fun report(event: Any) {
            events += event
        }
    }

    override val context: Context = RuntimeEnvironment.getApplication()

    override val settings = PaySdk.Settings(PayLocale.EN)

    override val tokenStorage = TokenStorage(context)

    override val repository = lazy { app.sdk.ComponentsHolder(context).repository.value }
}
