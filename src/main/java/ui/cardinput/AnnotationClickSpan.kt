/*
 * Makes a span of text tappable, running a function kept on the helper.
 */
package ui.cardinput

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.navigation.ActivityNavHelper

/** The link of the licence text: a tap runs the helper's action; the link is not underlined. */
class AnnotationClickSpan(private val helper: ActivityNavHelper) : ClickableSpan() {
    override fun onClick(widget: View) {
        (helper.extra as Function0<*>).invoke()
    }

    override fun updateDrawState(ds: TextPaint) {
        // Because super is not called, the paint keeps its colour; only the underline is turned
        // off.
        ds.isUnderlineText = false
    }
}
