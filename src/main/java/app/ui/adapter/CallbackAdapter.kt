/*
 * One class stands in for several callback interfaces: target holds the captured object, and kind
 * picks the behaviour in applyToView and onChanged. The other methods ignore kind and cast target
 * to the single type they need, so an instance works only for the interface whose target type it
 * was built with. A mismatched target or argument fails with ClassCastException at the cast.
 */
package app.ui.adapter

import android.graphics.Rect
import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.TextView

import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.Observer

import source.SizeSource
import source.ValueSource

import checkout.PaymentResult

import authorization.CardsListFragment

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap
import com.facebook.react.uimanager.StateUpdateCallback
import com.shazam.android.widget.text.reflow.BoundsCalculator

import anchor.AnchorHolder
import anchor.AnchorHolderImpl

import callback.ViewCallback

import helpers.InsetsMapper

import insets.InsetsState

import presenter.ViewPresenter

import ru.cloudpayments.sdk.ui.PaymentActivity
import ru.cloudpayments.sdk.ui.dialogs.base.BaseVMBottomSheetFragment
import ru.cloudpayments.sdk.ui.dialogs.base.BaseVMDialogFragment
import ru.cloudpayments.sdk.viewmodel.BaseViewState

import viewmodel.ValueViewModel
import viewmodel.ViewModelLazy

import payment.PaymentListener

import lifecycle.LifecycleCallback

import app.ui.ViewController

class CallbackAdapter(val target: Any?, val kind: Int) : ViewCallback,
    BoundsCalculator,
    StateUpdateCallback, PaymentListener,
    Observer<Any?>, ActivityResultCallback<Any?>,
    LifecycleCallback
{

    // kind selects which captured body runs for the given target
    override fun applyToView(view: Any?) {
        when (kind) {
            0 -> {
                val text = target as String
                (view as ViewController).applyText(text)
                return
            }
            1 -> {
                val cb = target as ViewCallback
                (view as ViewPresenter).applyCallback(cb)
                return
            }
            3 -> {
                val tf = target as Typeface
                (view as TextView).setTypeface(tf)
                return
            }
            else -> {
                // Reached by every kind except 0, 1 and 3, so the target must be a SizeSource
                // whose current value is an Int, and a value of 14 becomes setTextSize(14f), which
                // uses sp units.
                val sizeSrc: ValueSource = target as SizeSource
                val sizeVal = sizeSrc.current() as Int
                (view as TextView).textSize = sizeVal.toFloat()
                return
            }
        }
    }

    // Builds bounds as origin plus size, so a view at window position (40, 100) sized 200 by 50
    // gives Rect(40, 100, 240, 150).
    override fun b(view: TextView): Rect {
        val holder: AnchorHolder = target as AnchorHolderImpl
        val windowLoc = IntArray(2)
        view.getLocationInWindow(windowLoc)

        // the anchor view is placed by its margins, other views by their window position
        val anchorOpt = holder.anchor
        // The anchor's layout params must be MarginLayoutParams, or the cast fails.
        val left = if (view == anchorOpt) {
            (anchorOpt?.layoutParams as ViewGroup.MarginLayoutParams).leftMargin
        } else windowLoc[0]

        val top = if (view == anchorOpt) {
            (anchorOpt?.layoutParams as ViewGroup.MarginLayoutParams).topMargin
        } else windowLoc[1]

        val right = left + view.width
        val bottom = top + view.height
        return Rect(left, top, right, bottom)
    }

    override fun getStateUpdate(): WritableMap {
        val insets = target as InsetsState
        return Arguments.createMap().apply {
            // The returned map holds the single key "insets".
            putMap("insets", InsetsMapper.toMap(insets))
        }
    }

    override fun invoke(): ValueViewModel<*> {
        val lazy = target as ViewModelLazy<*>
        // Each call builds a new ValueViewModel from a fresh factory result.
        return ValueViewModel(lazy.factory())
    }

    override fun onChanged(state: Any?) {
        when (kind) {
            // Kind 8 ignores the emitted state and only refreshes the cards, while kind 11 and
            // every other kind require a BaseViewState.
            8 -> {
                val frag = target as CardsListFragment
                frag.updateCards()
            }
            11 -> {
                val sheetFrag = target as BaseVMBottomSheetFragment
                BaseVMBottomSheetFragment.renderState(sheetFrag, state as BaseViewState)
            }
            else -> {
                val dialogFrag = target as BaseVMDialogFragment
                BaseVMDialogFragment.renderState(dialogFrag, state as BaseViewState)
            }
        }
    }

    override fun onActivityResult(result: Any?) {
        // Both target and result must have the expected types, or the casts throw before the
        // activity finishes.
        PaymentActivity.finishWithResult(target as PaymentActivity, result as PaymentResult)
    }

}
