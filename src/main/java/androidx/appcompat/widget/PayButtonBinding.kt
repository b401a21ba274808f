/*
 * Inflates the pay-button layout and gathers its child views into one holder, each looked up once
 * by id.
 */
package androidx.appcompat.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ru.cloudpayments.sdk.R

/**
 * The pay button's views: a root, the avatar, the card number, the logo, the title and the
 * plus-points view.
 */
class PayButtonBinding(
    @JvmField val root: Any?,
    @JvmField val avatar: Any?,
    @JvmField val cardNumber: Any?,
    @JvmField val logo: Any?,
    @JvmField val title: Any?,
    @JvmField val plusPoints: Any?,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): PayButtonBinding {
            // The layout is inflated detached, so until it is added by hand the parent only
            // supplies layout parameters.
            val root = inflater.inflate(R.layout.yandexpay_pay_button, parent, false)
            if (attachToParent) {
                // Asking to attach when parent is null throws NullPointerException here.
                parent!!.addView(root)
            }
            // findViewById gives null for an id the layout lacks, so any of these child fields can
            // be null.
            return PayButtonBinding(
                root,
                root.findViewById<View>(R.id.yandexpay_pay_button_avatar),
                root.findViewById<View>(R.id.yandexpay_pay_button_card_number),
                root.findViewById<View>(R.id.yandexpay_pay_button_logo),
                root.findViewById<View>(R.id.yandexpay_pay_button_title),
                root.findViewById<View>(R.id.yandexpay_pay_button_plus_points),
            )
        }
    }
}
