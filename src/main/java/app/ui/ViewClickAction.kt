package app.ui

import android.view.View
import android.widget.TextView
import kotlin.jvm.internal.Lambda

class ViewClickAction(
    val bridge: ButtonStyler,
    val kind: Int
) : Lambda<Unit>(1),
    Function1<View, Unit>
{
    fun style(view: View) {
        when (kind) {
            // Kinds 0 and 1 only apply the style.
            1, 0 -> ButtonStyler.applyStyle(bridge, view)
            else -> {
                val binder = bridge.button
                // The tag is copied before styling.
                if (binder.tag.hasValue()) {
                    view.tag = binder.tag.get()
                }
                ButtonStyler.applyStyle(bridge, view)
                // allCaps is set after applyStyle, so the button's setting wins over anything the
                // style set.
                if (view is TextView) {
                    view.setAllCaps(
                        bridge.button.allCaps.get(true) as Boolean)
                }
            }
        }
    }

    override fun invoke(view: View) {
        style(view)
    }
}
