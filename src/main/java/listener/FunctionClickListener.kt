/*
 * Runs the stored function on each click; the kind and the clicked view are not read.
 */
package listener

import android.view.View

/**
 * Click listener that runs a function; kind 0 is the only kind built.
 */
class FunctionClickListener(
    @JvmField val kind: Int,
    @JvmField val function: () -> Unit,
) : View.OnClickListener {
    override fun onClick(view: View) {
        function.invoke()
    }
}
