/*
 * Uses the current size of the view in binder.second, so run it after layout: a 48-pixel fab gets
 * pivots of 24 and 24.
 */
package fabbehavior

import android.view.View
import app.pay.view.PayViewBinder

/**
 * Kind 0 centres the pivot of the binder's fab, so it scales from its middle.
 */
class FabLayoutCallback(
    private val binder: PayViewBinder,
    private val kind: Int,
) : () -> Unit {

    override fun invoke() {
        val fab = binder.second as View
        fab.pivotX = fab.width / 2f
        fab.pivotY = fab.height / 2f
    }
}
