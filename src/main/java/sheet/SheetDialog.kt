/*
 * The constructor builds a CoordinatorLayout holding one full-width, wrap-height FrameLayout
 * driven by bottomSheetBehavior. That frame is exposed as sheetView for content. listener starts
 * null and is only held here.
 */
package sheet

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * A dialog showing one bottom sheet, and the edge-to-edge callback that keeps the sheet clear of
 * the status bar.
 */
open class SheetDialog(context: Context) : Dialog(context) {
    var listener: InsetsCallback? = null
    val bottomSheetBehavior: BottomSheetBehavior<FrameLayout> = BottomSheetBehavior()
    val sheetView: View

    init {
        val container = CoordinatorLayout(context)
        val sheet = FrameLayout(context)
        val params = CoordinatorLayout.LayoutParams(
            CoordinatorLayout.LayoutParams.MATCH_PARENT,
            CoordinatorLayout.LayoutParams.WRAP_CONTENT)
        // The behaviour goes into the layout params before addView, which is how the coordinator
        // attaches it to the sheet.
        params.behavior = bottomSheetBehavior
        container.addView(sheet, params)
        sheetView = sheet
        setContentView(container)
    }
}
