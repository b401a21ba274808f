// Stand-in for react-native-navigation's ViewController: a screen of an activity with its view,
// its options and its parent.
package controllers

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import options.ScreenOptions

open class ScreenController(
    private val activity: Activity,
    @JvmField var options: ScreenOptions = ScreenOptions(),
    @JvmField var parent: ScreenController? = null,
) {
    @JvmField
    var view: View? = null

    fun activity(): Activity = activity

    /** The top-most parent of this screen (itself when it has none). */
    fun currentChild(): ScreenController = parent?.currentChild() ?: this

    /** The screen's view, created on first use. */
    fun findView(): View = view ?: createView().also { view = it }

    protected open fun createView(): View = FrameLayout(activity)

    /** The screen's options with its parents' filling what it leaves unset. */
    fun currentOptions(): ScreenOptions {
        val resolved = options.copy()
        parent?.let { resolved.mergeWith(it.currentOptions()) }
        return resolved
    }
}
