/*
 * Static helpers, reachable from Java through @JvmStatic, that switch a view between shown and
 * gone and read a PromiseException either as its message or as a check against UnknownApiError.
 */
package app.pay.view

import android.view.View
import app.payment.UnknownApiError
import net.norsarix.PromiseException

/**
 * Shows and hides views.
 */
object ViewVisibilityUtils {
    @JvmStatic
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    /**
     * The error information reported to the SDK's caller: the error's message.
     */
    @JvmStatic
    fun toErrorInfo(error: PromiseException): Any = error.message

    /**
     * True for errors that carry no API subcode to map to an SDK error.
     */
    @JvmStatic
    fun isUnmappedError(error: PromiseException): Boolean = error !is UnknownApiError
    @JvmStatic
    fun hide(view: View) {
        // GONE also takes the view out of layout, so its neighbours close the gap it leaves.
        view.visibility = View.GONE
    }
}
