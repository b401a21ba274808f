/*
 * Builds the compat controller once, at construction; impl is typed Any, so callers cast it to
 * InsetsControllerImpl.
 */
package insets

import android.view.View
import android.view.Window
import androidx.core.view.WindowInsetsControllerCompat
import insetsimpl.InsetsControllerImpl

/**
 * The system-bar controller of a window, as [impl].
 */
class InsetsControllerWrapper(window: Window, view: View) {
    @JvmField
    val impl: Any = InsetsControllerImpl(WindowInsetsControllerCompat(window, view))
}
