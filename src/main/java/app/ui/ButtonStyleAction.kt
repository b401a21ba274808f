/*
 * Applies a ButtonStyler's style to a view, as a function a view can be passed to. Kinds 0 and 1
 * apply the style alone; any other kind also carries the button's tag and allCaps setting over to
 * the view.
 */
package app.ui

import android.view.View
import android.widget.TextView
import kotlin.jvm.internal.Lambda

class ButtonStyleAction(
    val styler: ButtonStyler,
    val kind: Int
) : Lambda<Unit>(1),
    Function1<View, Unit>
{
    fun style(view: View) {
        when (kind) {
            // Kinds 0 and 1 only apply the style.
            1, 0 -> ButtonStyler.applyStyle(styler, view)
            else -> {
                val button = styler.button
                // The tag is copied before styling.
                if (button.tag.hasValue()) {
                    // Only a tag the button actually has is copied; otherwise the view keeps its
                    // own tag.
                    view.tag = button.tag.get()
                }
                ButtonStyler.applyStyle(styler, view)
                // allCaps is set after applyStyle, so the button's setting wins over anything the
                // style set.
                if (view is TextView) {
                    view.setAllCaps(
                        styler.button.allCaps.get(true))
                }
            }
        }
    }

    override fun invoke(view: View) {
        style(view)
    }
}
