/*
 * A function object that returns the backend base URL as a java.net.URL. A malformed value throws
 * MalformedURLException when it is invoked.
 */
package network

import android.content.Context
import java.net.URL
import ru.cloudpayments.sdk.R

/**
 * The payment backend's base URL, read on every request: the system property
 * payment.backend.url when it is set, otherwise the string resource payment_backend_url.
 */
class BackendUrl(private val context: Context) : () -> Any? {
    override fun invoke(): Any? = URL(System.getProperty(PROPERTY) ?: context.getString(R.string.payment_backend_url))

    companion object {
        const val PROPERTY = "payment.backend.url"
    }
}
