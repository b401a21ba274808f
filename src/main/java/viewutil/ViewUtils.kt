/*
 * Small view helpers: detaching, layout-params lookup, visibility, resetting transforms and
 * indexed iteration.
 */
package viewutil

import android.view.View
import android.view.ViewGroup

object ViewUtils {

    /**
     * Does nothing for a null view or for one whose parent is not a ViewGroup.
     */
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

    /**
     * INVISIBLE and GONE both count as not visible.
     */
    @JvmStatic
    fun isVisible(view: View): Boolean = view.visibility == View.VISIBLE

    /**
     * Resets what animations change: alpha, translation and scale.
     */
    @JvmStatic
    fun show(view: View) {
        view.alpha = 1f
        view.translationX = 0f
        view.translationY = 0f
        view.scaleX = 1f
        view.scaleY = 1f
    }

    /**
     * The action takes the item first and its index second.
     */
    @JvmStatic
    fun <T> forEachItem(items: List<T>, action: (T, Int) -> Unit) {
        items.forEachIndexed { index, item -> action(item, index) }
    }
}
