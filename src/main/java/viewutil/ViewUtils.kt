package viewutil

import android.view.View
import android.view.ViewGroup

object ViewUtils {

    @JvmStatic
    fun removeFromParent(view: View?) {
        (view?.parent as? ViewGroup)?.removeView(view)
    }

    /**
     * Gives the default for a null view, or when the function finds nothing on the view.
     */
    @JvmStatic
    fun layoutParamsOrDefault(view: View?, default: ViewGroup.LayoutParams, function: (View) -> Any?): Any? =
        if (view == null) default else function(view) ?: default
}
