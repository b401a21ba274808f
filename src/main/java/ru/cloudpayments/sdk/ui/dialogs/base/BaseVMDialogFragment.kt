/*
 * The dialog counterpart of the bottom-sheet base: subclasses implement render, and renderState
 * forwards a state to the given fragment.
 */
package ru.cloudpayments.sdk.ui.dialogs.base

import androidx.fragment.app.DialogFragment
import ru.cloudpayments.sdk.viewmodel.BaseViewState

/**
 * A payment dialog that renders each state its view model emits.
 */
abstract class BaseVMDialogFragment : DialogFragment() {
    abstract fun render(state: BaseViewState)

    companion object {
        @JvmStatic
        fun renderState(fragment: BaseVMDialogFragment, state: BaseViewState) {
            fragment.render(state)
        }
    }
}
