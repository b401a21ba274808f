/*
 * Ends a 3-D Secure web confirmation based on the page's navigations and errors. Every navigation
 * passes through route. The return address and both error callbacks lead to finish, which reports
 * only the first outcome, so a later error cannot overwrite a confirmation.
 */
package webclient

import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import authorization.ThreeDsConfirmFragment
import navigation.CloseScreen
import ru.cloudpayments.sdk.R

/**
 * The 3-D Secure page's client. The bank's http(s) pages load in the web view. The return address
 * (payment_3ds_return_url), where the bank sends the page once the user confirmed, is not loaded:
 * it ends the confirmation. A main page that fails to load, or a certificate error, fails it. The
 * outcome goes once to the fragment's manager as the fragment result RESULT_KEY, and the page
 * closes.
 */
class ConfirmWebViewClient(@JvmField val fragment: Fragment, @JvmField val kind: Int) : WebViewClient() {
    /** null while the confirmation is pending, then whether the page came back. */
    var returned: Boolean? = null

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean = route(request.url)

    /** True when the web view must not load the address. */
    fun route(url: Uri): Boolean {
        // Only scheme, host and path are compared, so a return address carrying a query or
        // fragment still counts as confirmed.
        val returnUrl = Uri.parse(fragment.getString(R.string.payment_3ds_return_url))
        if (url.scheme == returnUrl.scheme && url.host == returnUrl.host && url.path == returnUrl.path) {
            finish(true)
            return true
        }
        // Other addresses whose scheme is neither http nor https are blocked without ending the
        // confirmation.
        return url.scheme != "https" && url.scheme != "http"
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        // Failures of images, scripts and other subresources are ignored.
        if (request.isForMainFrame) {
            finish(false)
        }
    }

    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
        // Cancelling refuses the page, so it never shows over a failed certificate check.
        handler.cancel()
        finish(false)
    }

    private fun finish(pageReturned: Boolean) {
        // Later outcomes are dropped once one is recorded.
        if (returned != null) {
            return
        }
        returned = pageReturned
        val result = Bundle()
        result.putBoolean(RESULT_RETURNED, pageReturned)
        // The result reaches the parent manager before the router closes the screen.
        fragment.parentFragmentManager.setFragmentResult(RESULT_KEY, result)
        (fragment as ThreeDsConfirmFragment).viewModelDelegate.value.parentViewModel.router.navigate(CloseScreen)
    }

    companion object {
        const val RESULT_KEY = "3ds_confirmation"
        const val RESULT_RETURNED = "returned"
    }
}
