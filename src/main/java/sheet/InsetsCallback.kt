/*
 * The sheet's lightness is fixed at construction from a ColorDrawable background; any other
 * background counts as dark. Each state change and slide re-checks the sheet's top against the
 * status-bar height taken from insets. attach supplies the window whose icons are switched.
 */
package sheet

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import androidx.core.graphics.ColorUtils
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Pads a sheet that slides under the status bar by the part it covers, and gives the status bar
 * icons that stay readable on the sheet; once the sheet leaves the bar, the window's own icon
 * colour comes back.
 */
class InsetsCallback(view: View, private val insets: WindowInsetsCompat) :
    BottomSheetBehavior.BottomSheetCallback() {
    private val lightSheet: Boolean =
        (view.background as? ColorDrawable)?.let { ColorUtils.calculateLuminance(it.color) > 0.5 } ?: false
    private var window: Window? = null
    private var lightStatusBar = false

    fun attach(window: Window?) {
        // Reattaching the same window returns early, so the icon colour saved on first attach is
        // not replaced by one this callback set itself.
        if (this.window === window) {
            return
        }
        this.window = window
        if (window != null) {
            lightStatusBar = WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars
        }
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        setPaddingForPosition(bottomSheet)
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        setPaddingForPosition(bottomSheet)
    }

    private fun setPaddingForPosition(sheet: View) {
        val barHeight = insets.systemWindowInsetTop
        // With a 60 px bar and the sheet's top at 20, the top padding becomes 40, which pushes the
        // content below the bar.
        if (sheet.top < barHeight) {
            setLightStatusBar(lightSheet)
            sheet.setPadding(sheet.paddingLeft, barHeight - sheet.top, sheet.paddingRight, sheet.paddingBottom)
        } else if (sheet.top != 0) {
            setLightStatusBar(lightStatusBar)
            sheet.setPadding(sheet.paddingLeft, 0, sheet.paddingRight, sheet.paddingBottom)
        }
    }

    private fun setLightStatusBar(light: Boolean) {
        val window = window ?: return
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = light
    }
}
