/*
 * Sends each console message of the page to the debug log as source:line message.
 */
package authorization

import android.util.Log
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient

/**
 * The 3-D Secure page's chrome client: the page's console goes to the log.
 */
class ConfirmWebChromeClient : WebChromeClient() {
    override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
        Log.d("ConfirmWebChromeClient", consoleMessage.sourceId() + ":" + consoleMessage.lineNumber() + " " + consoleMessage.message())
        // Returning true marks the message as handled, so the WebView does not report it again
        // itself.
        return true
    }
}
