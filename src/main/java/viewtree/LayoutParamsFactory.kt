/*
 * Function that reads a view's layout params, whatever its kind.
 */
package viewtree

import android.view.View

/**
 * Kind 13 reads a view's layout params.
 */
class LayoutParamsFactory(private val kind: Int) : (View) -> Any? {

    override fun invoke(view: View): Any? = view.layoutParams
}
