/*
 * Subclasses supply render. The static renderState only forwards a state to it, which gives Java
 * callers a static entry point for any such sheet.
 */
package ru.cloudpayments.sdk.ui.dialogs.base

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.cloudpayments.sdk.viewmodel.BaseViewState

/**
 * A payment bottom sheet that renders each state its view model emits.
 */
abstract class BaseVMBottomSheetFragment : BottomSheetDialogFragment() {
    abstract fun render(state: BaseViewState)

    companion object {
        @JvmStatic
        fun renderState(fragment: BaseVMBottomSheetFragment, state: BaseViewState) {
            fragment.render(state)
        }
    }
}
