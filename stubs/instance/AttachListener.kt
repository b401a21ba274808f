// Stands in for React Native's attach listener of ReactInstanceManager.onHostResume: switches the dev
// tools on once the decor view is attached.
package instance

import android.view.View
import com.facebook.react.ReactInstanceManager

class AttachListener(
    private val host: ReactInstanceManager,
    private val decorView: View,
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
        decorView.removeOnAttachStateChangeListener(this)
        host.devToolsActive = true
    }

    override fun onViewDetachedFromWindow(v: View) {
    }
}
